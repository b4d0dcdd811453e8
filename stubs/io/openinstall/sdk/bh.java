// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): a command's result: data, or an error.
package io.openinstall.sdk;

public final class bh {
    private final String data;
    private final a_2 error;
    private final String message;

    private bh(String data, a_2 error, String message) {
        this.data = data;
        this.error = error;
        this.message = message;
    }

    static bh success(String data) {
        return new bh(data, null, null);
    }

    /** The data (JSON), on success. */
    public String b() {
        return data;
    }

    /** The error, or null on success. */
    public bh c() {
        return error == null ? null : this;
    }

    public a_2 d() {
        return error;
    }

    public String e() {
        return message != null ? message : error == null ? null : error.b();
    }

    public enum a_2 {
        INVALID_INTENT(-1, "not a wake-up intent"),
        REQUEST_ERROR(-2, "request error");

        private final int code;
        private final String description;

        a_2(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int a() {
            return code;
        }

        public String b() {
            return description;
        }

        /** This error with its own message. */
        public bh a(String message) {
            return new bh(null, this, message);
        }
    }
}

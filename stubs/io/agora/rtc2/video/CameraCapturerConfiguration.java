// Stand-in for the Agora RTC SDK 4.x (native .so, not loadable here): which camera captures.
package io.agora.rtc2.video;

public class CameraCapturerConfiguration {
    public CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAMERA_DIRECTION cameraDirection) {
        this.cameraDirection = cameraDirection;
    }

    public int getCameraDirection() {
        return cameraDirection == null ? -1 : cameraDirection.getValue();
    }

    public enum CAMERA_DIRECTION {
        CAMERA_REAR(0),
        CAMERA_FRONT(1);

        private final int value;

        CAMERA_DIRECTION(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

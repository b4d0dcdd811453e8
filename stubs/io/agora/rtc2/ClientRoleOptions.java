// Stand-in for the Agora RTC SDK 4.x (native .so, not loadable here): options of a role change.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;

    public int getAudienceLatencyLevel() {
        return audienceLatencyLevel;
    }
}

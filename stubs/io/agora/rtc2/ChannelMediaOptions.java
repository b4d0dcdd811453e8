// Stand-in for the Agora RTC SDK 4.x (native .so, not loadable here): what joinChannel publishes and subscribes to; null fields keep the engine's setting.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer channelProfile;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;

    @Override
    public String toString() {
        return "ChannelMediaOptions{clientRoleType=" + clientRoleType + ", channelProfile=" + channelProfile
                + ", publishMicrophoneTrack=" + publishMicrophoneTrack + ", publishCameraTrack=" + publishCameraTrack
                + ", autoSubscribeAudio=" + autoSubscribeAudio + ", autoSubscribeVideo=" + autoSubscribeVideo + "}";
    }
}

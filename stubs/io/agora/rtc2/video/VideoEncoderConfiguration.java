// Stand-in for the Agora RTC SDK 4.x (native .so, not loadable here): the size of the video sent.
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    public VideoDimensions dimensions = VD_640x360;

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions() {
        }

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

// Stand-in for the EpMedia video SDK's EpVideo (package VideoHandle), which Maven Central does not serve.
package VideoHandle;

public class EpVideo {
    final String videoPath;
    float clipStart;
    float clipDuration;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Keeps duration seconds from start (the stand-in's exec does not cut). */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }
}

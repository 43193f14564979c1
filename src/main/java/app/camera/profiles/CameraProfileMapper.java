package app.camera.profiles;

import android.media.CamcorderProfile;

import androidx.camera.core.impl.I0_2;
import androidx.camera.core.impl.J0_2;

import java.util.ArrayList;
import java.util.List;

class CameraProfileMapper {
    private CameraProfileMapper() {
    }

    /**
     * Always produces exactly one audio entry and one video entry from a single CamcorderProfile.
     */
    public static J0_2 toProfile(CamcorderProfile profile) {
        return J0_2.b_2.e(
                profile.duration, profile.fileFormat,
                buildAudioList(profile),
                buildVideoList(profile)
        );
    }

    private static List<J0_2.a_2> buildAudioList(CamcorderProfile profile) {
        List<J0_2.a_2> list = new ArrayList<>();
        // The raw audioCodec is passed along with the results of I0_2.a and I0_2.b for that same
        // codec.
        list.add(J0_2.a_2.a(profile.audioCodec, I0_2.a(profile.audioCodec), profile.audioBitRate, profile.audioSampleRate, profile.audioChannels, I0_2.b(profile.audioCodec)));
        return list;
    }

    private static List<J0_2.c_2> buildVideoList(CamcorderProfile profile) {
        List<J0_2.c_2> list = new ArrayList<>();
        // The last four arguments are fixed constants and are not read from the profile.
        list.add(J0_2.c_2.a(profile.videoCodec, I0_2.c(profile.videoCodec), profile.videoBitRate, profile.videoFrameRate, profile.videoFrameWidth, profile.videoFrameHeight, -1, 8, 0, 0));
        return list;
    }
}

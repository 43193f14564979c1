/*
 * Converts one CamcorderProfile into an immutable EncoderProfilesProxy. toProfile copies duration
 * and file format directly, then calls two static helpers that each build a single-entry list from
 * the same profile: one audio profile and one video profile. The private constructor means the
 * class is used only through its static methods.
 */
package app.camera.profiles;

import android.media.CamcorderProfile;

import androidx.camera.core.impl.EncoderProfilesProxy;

import java.util.ArrayList;
import java.util.List;

class CameraProfileMapper {
    private CameraProfileMapper() {
    }

    public static EncoderProfilesProxy toProfile(CamcorderProfile profile) {
        return EncoderProfilesProxy.ImmutableEncoderProfilesProxy.create(
                profile.duration, profile.fileFormat,
                buildAudioList(profile),
                buildVideoList(profile)
        );
    }

    /**
     * Returns a list with exactly one entry built from the profile's audio fields.
     */
    private static List<EncoderProfilesProxy.AudioProfileProxy> buildAudioList(CamcorderProfile profile) {
        List<EncoderProfilesProxy.AudioProfileProxy> list = new ArrayList<>();
        // The raw audioCodec is passed along with the results of getAudioCodecMimeType and getRequiredAudioProfile for that same
        // codec.
        list.add(EncoderProfilesProxy.AudioProfileProxy.create(profile.audioCodec, EncoderProfilesProxy.getAudioCodecMimeType(profile.audioCodec), profile.audioBitRate, profile.audioSampleRate, profile.audioChannels, EncoderProfilesProxy.getRequiredAudioProfile(profile.audioCodec)));
        return list;
    }

    private static List<EncoderProfilesProxy.VideoProfileProxy> buildVideoList(CamcorderProfile profile) {
        List<EncoderProfilesProxy.VideoProfileProxy> list = new ArrayList<>();
        // The list holds one entry; its MIME type is derived from videoCodec, and the last four
        // arguments are fixed constants rather than fields read from the profile.
        list.add(EncoderProfilesProxy.VideoProfileProxy.create(profile.videoCodec, EncoderProfilesProxy.getVideoCodecMimeType(profile.videoCodec), profile.videoBitRate, profile.videoFrameRate, profile.videoFrameWidth, profile.videoFrameHeight, -1, 8, 0, 0));
        return list;
    }
}

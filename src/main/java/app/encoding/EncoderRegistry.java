/*
 * Pairs a class with a d_2 encoder; each registration returns an EncoderRegistry.
 */
package app.encoding;

import org.jetbrains.annotations.NotNull;

import com.google.firebase.encoders.d_2;

public interface EncoderRegistry {
  @NotNull
  EncoderRegistry registerEncoder(@NotNull Class<?> clazz, @NotNull d_2 encoder);
}

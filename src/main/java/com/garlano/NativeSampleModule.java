/*
 * Gives React Native video helpers by running ffprobe and ffmpeg as child processes. One helper
 * reads a clip's duration, one grabs a single frame and one trims with stream copy. The other
 * methods reverse a string or refuse the call. Every process call goes through run, which merges
 * stderr into stdout and returns "Error: " plus the output on a nonzero exit or an exception.
 * Otherwise it returns the output path for ffmpeg, or the trimmed stdout for other commands.
 */
package com.garlano;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.renrinex.specs.NativeSampleModuleSpec;

public class NativeSampleModule extends NativeSampleModuleSpec {
  public NativeSampleModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public double getVideoDuration(String path) {
    // csv=p=0 prints only the number, such as "2.000000"; an "Error: " result makes parseDouble
    // throw NumberFormatException.
    return Double.parseDouble(
        run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
  }

  @Override
  public String getThumbnail(String inputPath, String outputPath, double timeInSeconds) {
    // Putting -ss before -i seeks the input first; "" + 1.0 becomes "1.0".
    return run("ffmpeg", "-v", "error", "-y", "-ss", "" + timeInSeconds, "-i", inputPath, "-frames:v", "1", outputPath);
  }

  @Override
  public String trimVideoMinimal(String inputPath, String outputPath, double startTime, double endTime) {
    // -c copy cuts without re-encoding.
    return run("ffmpeg", "-v", "error", "-y", "-ss", "" + startTime, "-to", "" + endTime, "-i", inputPath, "-c", "copy",
        outputPath);
  }

  @Override
  public String reverseString(String myString) {
    return new StringBuilder(myString).reverse().toString();
  }

  @Override
  public String processVideo(String inputPath, String outputPath, double startTime, double endTime, String codec,
      String resolution, String bitrate) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String decodeVideoFrames(String inputPath) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void applyGreenScreen(String inputVideoPath, String backgroundImagePath, String outputPath, String keyColor,
      boolean enableSmoothing, Promise promise) {
    // Fails through the promise rather than by throwing.
    promise.reject("E_UNSUPPORTED", "Not supported");
  }

  private static String run(String... command) {
    try {
      Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
      // Reading all output before waitFor keeps a full pipe buffer from stalling the child.
      String output = new String(process.getInputStream().readAllBytes()).trim();
      if (process.waitFor() != 0) return "Error: " + output;
      // Both ffmpeg callers pass the output path last, so that path is the success result.
      return command[0].equals("ffmpeg") ? command[command.length - 1] : output;
    } catch (Exception e) {
      return "Error: " + e.getMessage();
    }
  }
}

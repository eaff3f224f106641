/*
 * Tests the module end to end through its package, using a real ffmpeg on PATH, with Java
 * assertions enabled. It checks the name, string reversal, duration, thumbnail, trimming and error
 * reporting.
 */
package com.garlano;

public class NativeSampleModuleTest {
  public void testJobs() throws Exception {
    var module = (NativeSampleModule) new NativeSampleModulePackage().createNativeModules(null).get(0);
    assert module.getName().equals("NativeSampleModule");
    assert module.reverseString("abc").equals("cba");
    String in = "target/clip.mp4";
    // The lavfi color source with d=2 writes a two-second clip; the target directory must already
    // exist.
    new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=d=2", in).start().waitFor();
    assert module.getVideoDuration(in) == 2;
    String out = in + ".png";
    assert module.getThumbnail(in, out, 1).equals(out) && new java.io.File(out).length() > 0;
    out = in + ".mp4";
    assert module.trimVideoMinimal(in, out, 0, 1).equals(out) && module.getVideoDuration(out) < 2;
    // ffmpeg fails on the missing input, so run returns its error text.
    assert module.getThumbnail("missing", out, 0).startsWith("Error: ");
  }
}

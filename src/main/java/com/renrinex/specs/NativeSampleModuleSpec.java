/*
 * Declares the abstract contract a native module must fulfil to be exposed to JavaScript as
 * NativeSampleModule, with subclasses supplying the video and string work. Six methods are
 * blocking synchronous calls whose return value goes straight back to the JavaScript caller, while
 * green-screen processing is asynchronous and reports through a Promise.
 */
package com.renrinex.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeSampleModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * Returned by getName, so JavaScript looks the module up under this exact key.
   */
  public static final String NAME = "NativeSampleModule";

  public NativeSampleModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Blocking synchronous methods make the JavaScript caller wait until the native result returns.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getVideoDuration(String path);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String getThumbnail(String inputPath, String outputPath, double timeInSeconds);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String trimVideoMinimal(String inputPath, String outputPath, double startTime, double endTime);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String reverseString(String myString);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String processVideo(
      String inputPath,
      String outputPath,
      double startTime,
      double endTime,
      String codec,
      String resolution,
      String bitrate
  );

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String decodeVideoFrames(String inputPath);

  /**
   * Runs asynchronously and returns void, so the implementation delivers its result only by
   * resolving or rejecting the promise.
   */
  @ReactMethod
  public abstract void applyGreenScreen(
      String inputVideoPath,
      String backgroundImagePath,
      String outputPath,
      String keyColor,
      boolean enableSmoothing,
      Promise promise
  );
}

/*
 * Checks the packaged resource archive target/app.ap_ against generated constants by parsing aapt2
 * dump text: the badging header must match BuildConfig, and every R field must appear in the
 * resource table.
 */
package com.FenleBex.ARSpaceStation;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppTest {
  /**
   * Returns the tool's standard output decoded as one string, read until the stream ends.
   */
  static String dump(String what) throws Exception {
    return new String(new ProcessBuilder("aapt2", "dump", what, "target/app.ap_")
        .start().getInputStream().readAllBytes());
  }

  @Test
  public void appIsBuildConfigs() throws Exception {
    assertTrue(dump("badging").startsWith("package: name='" + BuildConfig.APPLICATION_ID
        + "' versionCode='" + BuildConfig.VERSION_CODE
        + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
  }

  @Test
  public void everyIdOfRAddressesItsResource() throws Exception {
    // Dots become underscores so table names match R field names.
    String table = dump("resources").replace('.', '_');
    for (Class<?> type : R.class.getDeclaredClasses())
      for (var f : type.getFields()) {
        // For example, id 255 in R.string field app_name must appear as "resource 0x000000ff
        // string/app_name" followed by a newline.
        String entry = String.format("resource 0x%08x %s/%s\n",
            f.getInt(null), type.getSimpleName(), f.getName());
        assertTrue(entry, table.contains(entry));
      }
  }
}

/*
 * Four shared, prebuilt ScanOptions: with no mode or with STANDARD, each with the boolean argument
 * false or true.
 */
package unnamed;

public abstract class ScanPresets {
   public static final ScanOptions EMPTY = new ScanOptions(null, false);
   public static final ScanOptions EMPTY_FLAGGED = new ScanOptions(null, true);
   public static final ScanOptions DEFAULT;
   public static final ScanOptions DEFAULT_FLAGGED;

   static {
      ScanMode mode = ScanMode.STANDARD;
      DEFAULT = new ScanOptions(mode, false);
      DEFAULT_FLAGGED = new ScanOptions(mode, true);
   }
}

/*
 * Prints profiling lines to the console, with an optional copy in a file. logTime prints epoch
 * millis with a label, log prints wall-clock time plus JVM total, free and used heap, and initTime
 * and getTimeDiff measure intervals against a shared markTime. Once startFileLogging has opened
 * myout, every line is also appended to that file and flushed every writeFreq lines, until
 * endFileLogging closes it. All state is static, so every caller shares one mark and one file.
 */
package ibbl.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

/**
 * Simple class to print some profiling information
 * 
 */
public class IBSProfiler {
  private static Runtime runtime = Runtime.getRuntime();


  public static void initTime() {
    markTime = Calendar.getInstance().getTimeInMillis();
  }
  /**
   * Returns millis since the last initTime or getTimeDiff and moves the mark, so calls in a row
   * give lap times; before any mark it returns millis since the epoch, because markTime starts at
   * 0.
   */
  public static long getTimeDiff() {
    long retVal = 0L;
    long currTime = Calendar.getInstance().getTimeInMillis();
    retVal = currTime - markTime;
    markTime = currTime;
    return retVal;
  }

  public static long logTime(String suffix) {
    long time = Calendar.getInstance().getTimeInMillis();
    StringBuffer sb=new StringBuffer();
    sb.append(time);
    sb.append(" : ");
    sb.append(suffix);
    String log=sb.toString();
    System.out.println(log);
    if (myout != null) writeLog(log);
    return time;
  }

  public static void print(String msg) {
    System.out.println(msg);
    if (myout != null) writeLog(msg);
  }
  /**
   * Print current time, memory stats, prefix
   * Assumes default size of prefix
   * @param prefix Usually message to print
   * @return current amount of used memory.
   */
  public static long log(String prefix) {
    return log(prefix, 50);
  }

  /**
   *
   * @param prefix Usually message to print
   * @param width  Size of prefix, for formatting
   * @return current amount of used memory.
   */
  public static long log(String prefix, int width) {
    long total, free, consumed;
    total = runtime.totalMemory();
    free = runtime.freeMemory();
    // Used heap is derived here: a total of 64 MB with 40 MB free gives 24 MB.
    consumed = total-free;

    Calendar cal = Calendar.getInstance();

    StringBuffer sb=new StringBuffer();
    // Fields are not zero-padded, so 9:05:03 prints as 9:5:3.
    sb.append(cal.get(Calendar.HOUR_OF_DAY));
    sb.append(':');
    sb.append(cal.get(Calendar.MINUTE));
    sb.append(':');
    sb.append(cal.get(Calendar.SECOND));
    sb.append(", ");
    sb.append(padRight(prefix, width));
    sb.append(", T: ");
    sb.append(total);
    sb.append(", F: ");
    sb.append(free);
    sb.append(", U: ");
    sb.append(consumed);

    String s= sb.toString();
    System.out.println(s);
    if (myout != null) writeLog(s);
    return consumed;
  }

  /**
   * Pads with spaces up to width and never truncates: "abc" at width 5 becomes "abc  ", while a
   * 60-character prefix stays 60 characters.
   */
  private static String padRight(String s, int width) {
    int len = s.length();
    if (len < width) {
      StringBuffer sb=new StringBuffer(s);
      char[] blanks=new char[width-len];
      for (int i=0; i<blanks.length; i++)
        blanks[i]=' ';
      sb.append(blanks);
      return sb.toString();
    } else
      return s;
  }
  private static PrintWriter myout = null;
  private static int writeCount=0;
  private static int writeFreq=25;
  private static long markTime = 0;

  public static void startFileLogging(String filename, int writeFrequency) {
    try {
      // A later start reuses the open writer, ignores the filename and only writes a new header
      // and frequency.
      if(myout==null) {
          myout=new PrintWriter(new BufferedWriter(new FileWriter(new File(filename), true)));
      }
      myout.println();
      myout.println();
      myout.println("------ Starting new log at " + Calendar.getInstance().getTime());
      myout.println();
      writeFreq=writeFrequency;
    } catch (IOException e) {
      // On a first start myout is still null here, so output goes to the console alone.
      System.err.println("Error logging to file");
    }
  }

  public static void endFileLogging() {
    if (myout == null) return;
    myout.close();
    myout=null;
  }

  private static void writeLog(String s) {
    myout.println(s);
    // With writeFreq 25, the 25th, 50th and later lines trigger a flush and the count restarts.
    if (++writeCount == writeFreq) {
      myout.flush();
      writeCount=0;
    }
  }
}

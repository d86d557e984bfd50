/*
 * Writes heap snapshots like IBSProfiler, without timing. dump writes wall-clock time, a padded
 * label and JVM total, free and used heap to the console, and to the file once startFileLogging
 * has opened myout, flushing every writeFreq lines. print writes only to the file, so it does
 * nothing while no file is open. State is static and shared by all callers.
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
public class MemDumper {
  private static Runtime runtime = Runtime.getRuntime();

  public static void print(String msg) {
    if (myout != null) writeLog(msg);
  }
  /**
   * Print current time, memory stats, prefix
   * Assumes default size of prefix
   * @param prefix Usually message to print
   * @return current amount of used memory.
   */
  public static long dump(String prefix) {
    return dump(prefix, 50);
  }

  /**
   *
   * @param prefix Usually message to print
   * @param width  Size of prefix, for formatting
   * @return current amount of used memory.
   */
  public static long dump(String prefix, int width) {
    long total, free, consumed;
    total = runtime.totalMemory();
    free = runtime.freeMemory();
    // Used heap is total minus free: 128 MB total with 100 MB free gives 28 MB.
    consumed = total-free;

    Calendar cal = Calendar.getInstance();

    StringBuffer sb=new StringBuffer();
    sb.append(cal.get(Calendar.HOUR_OF_DAY));
    sb.append(':');
    sb.append(cal.get(Calendar.MINUTE));
    sb.append(':');
    sb.append(cal.get(Calendar.SECOND));
    sb.append(", ");
    // A label shorter than width is padded with spaces, and a longer one is kept whole.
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

  public static void startFileLogging(String filename, int writeFrequency) {
    try {
      // A later start keeps the open writer and its file, and changes only the header and the
      // frequency.
      if(myout==null) {
          myout=new PrintWriter(new BufferedWriter(new FileWriter(new File(filename), true)));
      }
      myout.println();
      myout.println();
      myout.println("------ Starting new log at " + Calendar.getInstance().getTime());
      myout.println();
      writeFreq=writeFrequency;
    } catch (IOException e) {
      // After the failure, dump still prints to the console, while print writes nothing until a
      // file opens.
      myout=null;
      System.out.println(
          "MemDumper.startFileLogging: cannot start log file: "+
          e.getMessage());
      System.out.println("MemDumper.startFileLogging: "+
          "log will be generated only to"+
          "standard output");
    }
  }

  public static void endFileLogging() {
    if (myout == null) return;
    myout.close();
    myout=null;
  }

  private static void writeLog(String s) {
    myout.println(s);
    // A frequency of 1 flushes after every line, and 25 flushes on every 25th line.
    if (++writeCount == writeFreq) {
      myout.flush();
      writeCount=0;
    }
  }
}

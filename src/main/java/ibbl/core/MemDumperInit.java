package ibbl.core;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Servlet that starts MemDumper file logging in init and closes it in destroy.
 */
public class MemDumperInit extends HttpServlet {
  private static boolean inited = false;

  public static final String DEFAULT_LOG_FILE_NAME = "/memdumper.log";

  public MemDumperInit() {
  }

  public void init(ServletConfig cfg) throws ServletException {
    super.init(cfg);

    System.out.print("MemDumperInit:: Configuring MemDumper log file: ");
    // Both log-file and the default are resolved against the web application root through
    // getRealPath.
    String logFile = cfg.getInitParameter("log-file");
    if (logFile == null) {
      System.out.println("Parameter found null, using default");
      logFile = cfg.getServletContext().getRealPath(
          DEFAULT_LOG_FILE_NAME);
    } else {
      logFile = cfg.getServletContext().getRealPath(logFile);
    }
    System.out.println("MemDumperInit:: Log file is - "+logFile);
    // A frequency of 1 flushes after every line. Without a real path there is no log file, and
    // MemDumper keeps to the console.
    if (logFile != null) MemDumper.startFileLogging(logFile, 1);
  }

  public void destroy() {
    MemDumper.endFileLogging();
    super.destroy();
  }
}

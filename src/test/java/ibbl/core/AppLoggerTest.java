/*
 * Tests AppLogger in two ways. First, each log type must reach the log4j logger named for it.
 * Second, structured entries added with addInfo and addError must come back from getLogs with
 * their levels and source, and toXML must produce a document that a validating parser accepts
 * against its declared DTD.
 */
package ibbl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ibbl.core.bean.LogBean;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class AppLoggerTest {

    @Test
    public void eachLogTypeReachesItsOwnLogger() {
        // This print runs before the appender is attached, so its output is absent from the
        // captured text, which starts with the generic entry.
        AppLogger.print("configure first");
        StringWriter out = new StringWriter();
        // The %c %m%n pattern writes the logger name, a space and the message, so each expected
        // line shows which logger took the entry.
        WriterAppender appender = new WriterAppender(new PatternLayout("%c %m%n"), out);
        for (String name : new String[] {AppLogger.FILE_OUTPUT, AppLogger.SECURITY_OUTPUT, AppLogger.TESTING_OUTPUT}) {
            Logger.getLogger(name).addAppender(appender);
        }

        AppLogger.print("generic entry", AppLogger.GENERIC_LOG);
        AppLogger.print("security entry", AppLogger.SECURITY_LOG);
        AppLogger.print("testing entry", AppLogger.TESTING_LOG);

        // Line separators are turned into \n so the comparison holds on every platform.
        assertEquals("FILE_OUTPUT generic entry\nibbl.security.AuditLogger security entry\nibbl.testing.logger testing entry\n",
                out.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    public void structuredEntriesComeBackAndValidateAgainstTheDtd() throws Exception {
        AppLogger log = new AppLogger();
        LogBean child = new LogBean("01/01/2026", "source", "child title", "child cause", 30, "child desc", null);
        log.addInfo(AppLoggerTest.class, "opened", "login", "user logged in", null);
        log.addError(AppLoggerTest.class, "failed", "transfer", "no balance", new LogBean[] {child});

        LogBean[] logs = log.getLogs();
        assertEquals(2, logs.length);
        // addInfo records level 10 and addError level 30.
        assertEquals(10, logs[0].getLevel());
        assertEquals(AppLoggerTest.class.getName(), logs[1].getSource());
        assertEquals(30, logs[1].getLevel());
        assertEquals("child title", logs[1].getChildlog()[0].getTitle());

        String xml = log.toXML();
        assertTrue(xml, xml.contains("<!DOCTYPE log SYSTEM") && xml.contains("child desc"));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // A validating parser only reports DTD errors to its handler; rethrowing them here makes a
        // violation fail the test.
        builder.setErrorHandler(new DefaultHandler() {
            public void error(SAXParseException e) throws SAXParseException {
                throw e;
            }
        });
        builder.parse(new InputSource(new StringReader(xml)));
    }
}

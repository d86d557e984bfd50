package ibbl.core;

import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Writes beans as XML and reads them back with Castor, by introspection (no mapping file).
 */
public class XMLUtil {

    public static String toXML(Object bean, String rootName) throws Exception {
        return toXML(bean, null, rootName);
    }

    /**
     * @param dtdPath when not null, the XML names it in &lt;!DOCTYPE rootName SYSTEM "dtdPath"&gt;
     */
    public static String toXML(Object bean, String dtdPath, String rootName) throws Exception {
        StringWriter writer = new StringWriter();
        Marshaller marshaller = new Marshaller(writer);
        marshaller.setRootElement(rootName);
        if (dtdPath != null) {
            marshaller.setDoctype(null, dtdPath);
        }
        marshaller.marshal(bean);
        return writer.toString();
    }

    public static Object toBean(String xml, Class beanClass) throws Exception {
        return Unmarshaller.unmarshal(beanClass, new StringReader(xml));
    }
}

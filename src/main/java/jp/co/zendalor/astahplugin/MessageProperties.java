/*
 * Holds the plugin's Japanese message texts as a lazily created singleton Properties, loaded once
 * from messages_ja.properties on the classpath. The builders read labels such as stakeholder and
 * lane names through getInstance().
 */
package jp.co.zendalor.astahplugin;

import java.io.InputStream;
import java.util.Properties;

public class MessageProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private static final String PROPERTY_FILENAME = "messages_ja.properties";

	private static MessageProperties instance = null;

	public static synchronized MessageProperties getInstance() {
		if (instance == null) {
			instance = new MessageProperties();
		}
		return instance;
	}

	private MessageProperties() {
		try (InputStream stream = getClass().getClassLoader().getResourceAsStream(PROPERTY_FILENAME)) {
			load(stream);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}

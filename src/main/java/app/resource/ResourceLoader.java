/*
 * Opens a classpath resource through ResourceLoader's class. Names without a leading slash resolve
 * relative to this class's package. A missing resource is logged as a warning and null is
 * returned. The caller then owns the stream and must close it, and MetadataReader.readMetadata
 * accepts null.
 */
package app.resource;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader {
	public static final Logger log = Logger.getLogger(ResourceLoader.class.getName());

	public final InputStream openResource(String fileName) {
		InputStream stream = ResourceLoader.class.getResourceAsStream(fileName);

		if(stream == null) {
			log.log(Level.WARNING, "File " + fileName + " not found");
		}

		return stream;
	}
}

/*
 * Reads a list of Records from a Java object stream. The stream begins with an int count, followed
 * by that many records, each read through Record.readExternal. A null stream yields an empty list.
 * A count of zero or an IOException becomes an IllegalStateException. The stream is closed in
 * every case, and any close failure is logged as a warning and swallowed.
 */
package app.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import metadata.Record;

public final class MetadataReader {
	public static final Logger log = Logger.getLogger(MetadataReader.class.getName());

	public MetadataReader() {}

	public MetadataReader(int ignored) {}

	public final List<Record> readMetadata(InputStream resourceIs) {
		if(resourceIs == null) {
			return Collections.emptyList();
		}

		ObjectInputStream objectInputStream = null;

		try {
			// If this constructor throws, for example on a bad stream header, objectInputStream
			// stays null, and the finally block closes resourceIs directly instead.
			objectInputStream = new ObjectInputStream(resourceIs);

			List<Record> result = new ArrayList<>();
			// A count of 0 or any negative value skips the loop, leaves the list empty and ends in
			// the "Empty metadata" exception.
			int count = objectInputStream.readInt();

			for(int i = 0; i < count; ++i) {
				Record record = new Record();
				record.readExternal(objectInputStream);
				result.add(record);
			}

			if(result.isEmpty()) {
				throw new IllegalStateException("Empty metadata");
			}

			return result;
		} catch(IOException e) {
			throw new IllegalStateException("Unable to parse metadata file", e);
		} finally {
			if(objectInputStream != null) {
				try {
					objectInputStream.close();
				} catch(IOException e) {
					log.log(Level.WARNING, "Error closing input stream (ignored)", e);
				}
			} else {
				try {
					resourceIs.close();
				} catch(IOException e) {
					log.log(Level.WARNING, "Error closing input stream (ignored)", e);
				}
			}
		}
	}
}

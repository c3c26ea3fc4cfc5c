/*
 * Writes one event into the SQLite event store as a database function. It refuses the write once
 * the database has reached its size limit, finds or creates the transport context row, and inserts
 * the event row. It then splits large payloads into numbered chunk rows and adds one row per
 * metadata entry. The same three fields also serve as a listener event that reports a load to a
 * response sink.
 */
package app.datatransport.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.callbacks.ResponseSink;
import source.LoadInfo;
import source.MediaData;
import util.Listeners;

public final class EventInsertTransaction 
implements SqlEventStore.Function,
Listeners.Event {
  /**
   * The field names fit the database role; in invoke the same three fields hold a request token,
   * load info and media data.
   */
  public final Object transportContext;
  public final Object event;
  public final Object backend;

  public EventInsertTransaction(
	  Object transportContext, Object event, Object backend) {
    this.transportContext = transportContext;
    this.event = event;
    this.backend = backend;
  }
 
	@Override
	public void invoke(Object listener) {
		 ResponseSink.RequestToken token = (ResponseSink.RequestToken) transportContext;
	     LoadInfo loadInfo = (LoadInfo) event;
	     MediaData mediaData = (MediaData)backend;
	     ResponseSink sink = (ResponseSink)listener;
	     
	     sink.onLoad(token,loadInfo,mediaData);
	}

	@Override
	public Object apply(Object database) {
		SqlEventStore store = (SqlEventStore)transportContext;
		TransportContext context = (TransportContext)event;
		EventInternal record = (EventInternal)backend;
		SQLiteDatabase db = (SQLiteDatabase) database;
		 // The database size is page count times page size; for example, 1000 pages of 4096 bytes
		 // gives 4,096,000 bytes.
		 long currentSize = store.database().compileStatement("PRAGMA page_count")
                 .simpleQueryForLong()
                 * store.database().compileStatement("PRAGMA page_size")
                 .simpleQueryForLong();
		 
	        // At or above the limit, no row is written and -1 is returned in place of an event id.
	        if (currentSize >= store.config.maxStorageSizeInBytes()) {
	            return -1L;
	        }	        
	        Long contextId = store.findContextId(db, context);
	        // Only a context with no existing row gets a new one, with its priority mapped to an
	        // int and next_request_ms starting at 0; the returned row id then links the event.
	        if (contextId == null) {
	            ContentValues contextValues = new ContentValues();
	            contextValues.put("backend_name", context.getBackendName());
	            contextValues.put("priority", PriorityMapping.toInt(context.getPriority()));
	            contextValues.put("next_request_ms", 0);
	            // Extras are stored as Base64 text, and the column is left unset when there are
	            // none.
	            if (context.getExtras() != null) {
	                contextValues.put("extras", Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
	            }
	            contextId = db.insert("transport_contexts", null, contextValues);
	        }
	        int maxBlobByteSizePerRow = store.config.maxBlobByteSizePerRow();
	        byte[] bytes = record.getEncodedPayload().getBytes();
	        // A payload exactly maxBlobByteSizePerRow bytes long still counts as inline.
	        boolean inline = bytes.length <= maxBlobByteSizePerRow;
	        ContentValues values = new ContentValues();
	        values.put("context_id", contextId);
	        values.put("transport_name", record.getTransportName());
	        values.put("timestamp_ms", record.getEventMillis());
	        values.put("uptime_ms", record.getUptimeMillis());
	        values.put("payload_encoding", record.getEncodedPayload().getEncoding().getName());
	        values.put("code", record.getCode());
	        values.put("num_attempts", 0);
	        values.put("inline", inline);
	        // Out-of-line events keep an empty payload here; their bytes live only in
	        // event_payloads.
	        values.put("payload", inline ? bytes : new byte[0]);
	        long eventId = db.insert("events", null, values);
	        // payloads larger than one row are split into numbered chunks
	        if (!inline) {
                 // With 2500 bytes and a limit of 1000, chunkCount is 3, and the chunks cover
                 // bytes 0-1000, 1000-2000 and 2000-2500 with sequence_num 1, 2 and 3.
                 int chunkCount = (int) Math.ceil((double) bytes.length / (double) maxBlobByteSizePerRow);

                 for (int i = 1; i <= chunkCount; i++) {
                     int chunkStart = (i - 1) * maxBlobByteSizePerRow;
                     // Math.min trims the last chunk to the end of the payload, so it may be
                     // shorter than the limit.
                     int chunkEnd = Math.min(i * maxBlobByteSizePerRow, bytes.length);

                     byte[]chunk = Arrays.copyOfRange(bytes, chunkStart, chunkEnd);

                     ContentValues chunkValues = new ContentValues();
                     chunkValues.put("event_id", eventId);
                     chunkValues.put("sequence_num", i);
                     chunkValues.put("bytes", chunk);

                     db.insert("event_payloads", null, chunkValues);
                 }
             }
	        
		
		// Each metadata entry becomes its own row keyed by the new event id; an empty map adds no
		// rows.
		for (Map.Entry<String, String> entry : Collections.unmodifiableMap(record.getMetadata()).entrySet()) {
            ContentValues eventMetadataValues = new ContentValues();
            eventMetadataValues.put("event_id", eventId);
            eventMetadataValues.put("name", entry.getKey());
            eventMetadataValues.put("value", entry.getValue());
            db.insert("event_metadata", null, eventMetadataValues);
        }
		// Returns the new events row id, which the chunk and metadata rows above also reference.
		return eventId;
	}

	
}

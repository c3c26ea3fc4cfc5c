/*
 * Packs two objects and a mode into one callback usable as a listener event, an event store
 * database function and two other callback types. Each interface method casts the same store and
 * contextKey fields to the types it needs. The database function answers whether any event row
 * exists for a transport context.
 */
package app.datatransport.store;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.Objects;

import player.PlaybackSettings;

import unified.vpn.sdk.g3_2;
import unified.vpn.sdk.og;
import unified.vpn.sdk.s4_2;
import unified.vpn.sdk.s7_2;

import app.callbacks.ResponseSink;
import decoder.Counters;
import util.Listeners;

public final class ContextEventCheck implements Listeners.Event, SqlEventStore.Function,
		s4_2.b_2, og.b_2 {

	public final Object store;
	public final Object contextKey;
	/**
	 * Read only by invoke, where 1 selects settings dispatch and every other value selects counter
	 * dispatch.
	 */
	public final int mode;

	public ContextEventCheck(Object store, Object contextKey,int mode) {
		this.mode = mode;
		this.store = store;
		this.contextKey = contextKey;
	}

	@Override
	public void invoke(Object listener) {
		switch(mode) {
		// Any mode other than 1 lands here, reporting counters as enabled first and then as track
		// counters enabled with a track value of 1.
		default: {
			ResponseSink.RequestToken token = (ResponseSink.RequestToken) store;
			Counters response = (Counters) contextKey;
			((ResponseSink) listener).onCountersEnabled(token, response);
			((ResponseSink) listener).onTrackCountersEnabled(token, 1, response);
		}
		break;
		case 1: {
			ResponseSink.RequestToken token = (ResponseSink.RequestToken)store;
			PlaybackSettings response = (PlaybackSettings)contextKey;
			((ResponseSink) listener).onSettingsChanged(token, response);
		}
		}
			
	}

	@Override
	public Object apply(Object database) {
		SqlEventStore eventStore = (SqlEventStore)store;
		TransportContext transportContext = (TransportContext)contextKey;
		Long contextId = eventStore.findContextId((SQLiteDatabase)database, transportContext);
		// A context that was never inserted has no events, so the query is skipped and false is
		// returned.
		if (contextId == null) {
			return false;
		}
		// MediaCodecFilter.DEFAULT returns cursor.moveToNext(), so one matching row yields true
		// and none yields false; LIMIT 1 stops after the first hit.
		return (Boolean) SqlEventStore.readCursor(eventStore.database().rawQuery(
				"SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
				new String[] { contextId.toString() }), MediaCodecFilter.DEFAULT);
		
	}

	@Override
	public void f(Bundle bundle) {
		s7_2 reporter = (s7_2)store;
		g3_2 pingResult = (g3_2)contextKey;
		// A null store fails here, before pingResult.a() is called.
		Objects.requireNonNull(reporter);
		
		reporter.d("node_ping", pingResult.a());
		
	}

}

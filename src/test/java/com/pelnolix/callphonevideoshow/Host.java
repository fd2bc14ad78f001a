package com.pelnolix.callphonevideoshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.android.providers.contacts.ContactsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays Android's part where Robolectric leaves it out: a service of the app that is started (startService) is
 * created and gets onStartCommand, and a connection bound to it (bindService without BIND_AUTO_CREATE) then gets
 * its binder, as the system would hand it on; a stopped one is destroyed. Also runs the app's server stand-in for
 * each test.
 */
final class Host {
	/** The server stand-in of the current test, started by reset(); the app is pointed at it (callshow.server). */
	static StubServer server;
	private static Application app;
	private static final Map<String, Service> services = new HashMap<>();
	private static final Set<ServiceConnection> connected = new HashSet<>();

	private Host() {
	}

	/** A new test is a new process: the app's singletons start empty, and it gets a server of its own. */
	static void reset() throws Exception {
		startServer();
		setupContacts();
		for (String name : new String[] { "com.pelnolix.callphonevideoshow.AppState",
				"com.galleno.phoneshow.prefs.PrefsWriter", "com.pelnolix.callphonevideoshow.object.CallShowDb",
				"com.pelnolix.callphonevideoshow.tools.download.VideoDownloadManager" }) {
			Field field = Class.forName(name).getDeclaredField("instance");
			field.setAccessible(true);
			if (field.get(null) instanceof SQLiteOpenHelper) {
				((SQLiteOpenHelper) field.get(null)).close();
			}
			field.set(null, null);
		}
	}

	/** Starts a new server stand-in (data as at start) on a free port and points the app at it. */
	static void startServer() throws Exception {
		if (server != null) {
			server.stop();
		}
		server = StubServer.start(0);
		System.setProperty("callshow.server", server.address);
	}

	/** The phone's address book: the contacts provider stand-in, empty. */
	static void setupContacts() {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
	}

	/** A contact in the phone's address book (setupContacts). */
	static void addContact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(Phone.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
	}

	/** Runs the services started since the last call and connects pending bindings. */
	static void runServices() throws Exception {
		Application current = RuntimeEnvironment.getApplication();
		if (current != app) {
			app = current;
			services.clear();
			connected.clear();
		}
		// bindService records its intent after the startService calls, so the last one is the bound service
		List<Intent> batch = drainStarted();
		ComponentName bound = batch.isEmpty() ? null : batch.get(batch.size() - 1).getComponent();
		while (!batch.isEmpty()) {
			for (Intent intent : batch) {
				String name = intent.getComponent().getClassName();
				Service service = services.get(name);
				if (service == null) {
					service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
					services.put(name, service);
				}
				service.onStartCommand(intent, 0, 1);
			}
			batch = drainStarted();
		}
		// stopService: the system destroys a running service
		Intent stopped;
		while ((stopped = shadowOf(app).getNextStoppedService()) != null) {
			Service service = services.remove(stopped.getComponent().getClassName());
			if (service != null) {
				service.onDestroy();
			}
		}
		for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
			if (bound != null && connected.add(connection)) {
				Service service = services.get(bound.getClassName());
				connection.onServiceConnected(bound, service.onBind(new Intent().setComponent(bound)));
			}
		}
	}

	private static List<Intent> drainStarted() {
		List<Intent> list = new ArrayList<>();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			list.add(intent);
		}
		return list;
	}
}

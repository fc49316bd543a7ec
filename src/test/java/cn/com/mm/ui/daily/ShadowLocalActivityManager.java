/*
 * A Robolectric shadow that turns an ActivityGroup host's calls into lifecycle steps on child
 * ActivityControllers. startActivity builds, reuses or replaces the child under an id, pauses the
 * one shown before it, and resumes the new one. The host's dispatch calls then pass resume, pause,
 * stop and destroy on to the children. The resumed and stopped sets hold each child's state, so
 * every controller call happens only on a real change of state, however often the host repeats a
 * dispatch.
 */
package cn.com.mm.ui.daily;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of an ActivityGroup, which Robolectric does not run: each child is built and
 * driven as the device's LocalActivityManager does. One child per id, its parent the group; a
 * started child is resumed and the previous one paused; a SINGLE_TOP intent for a running child
 * is delivered to onNewIntent, the same intent reuses it, another one replaces it.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

	/**
	 * This is set once by the constructor and becomes the parent of every child that build makes.
	 */
	Activity parent;
	/**
	 * Insertion order is kept so that dispatchStop and dispatchDestroy visit children in the order
	 * they were first started.
	 */
	final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
	/**
	 * This holds the last intent given for each id. The next startActivity compares against it
	 * with filterEquals to decide whether to reuse the child or replace it.
	 */
	final Map<String, Intent> intents = new LinkedHashMap<>();
	final Set<String> resumed = new HashSet<>();
	final Set<String> stopped = new HashSet<>();
	/**
	 * This is the id shown last, and it is null until the first startActivity, so the dispatch
	 * calls do nothing before then.
	 */
	String current;

	@Implementation
	protected void __constructor__(Activity parent, boolean singleMode) {
		this.parent = parent;
	}

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> child = children.get(id);
		// A running child is paused before onNewIntent. The shared resume at the end then brings
		// it back.
		if (child != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
			pause(id);
			child.newIntent(intent);
		} else if (child == null || !intent.filterEquals(intents.get(id))) {
			if (child != null) {
				stop(id);
				child.destroy();
			}
			child = build(intent);
			children.put(id, child);
			// Any stale stopped mark for the id is cleared so that resume does not call restart on
			// a freshly built child.
			stopped.remove(id);
		}
		// The intent is recorded on reuse too, so the next comparison is against the latest one.
		intents.put(id, intent);
		// The id being started is skipped here, so a child is never paused and then resumed again
		// within the same call.
		if (current != null && !current.equals(id)) {
			pause(current);
		}
		current = id;
		resume(id);
		return child.get().getWindow();
	}

	private void resume(String id) {
		if (stopped.remove(id)) {
			children.get(id).restart();
		}
		if (resumed.add(id)) {
			children.get(id).resume();
		}
	}

	private void pause(String id) {
		if (resumed.remove(id)) {
			children.get(id).pause();
		}
	}

	private void stop(String id) {
		pause(id);
		if (stopped.add(id)) {
			children.get(id).stop();
		}
	}

	private ActivityController<? extends Activity> build(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> child = Robolectric.buildActivity(type, intent);
			shadowOf(child.get()).setParent(parent);
			// The parent is set before create so the child can see it during onCreate. The child
			// is built only through postCreate; resuming it is left to resume so that it is marked
			// in the resumed set.
			return child.create().start().postCreate(null);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> child = children.get(id);
		return child == null ? null : child.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		// Before the first start, current is null and the map lookup returns null.
		return getActivity(current);
	}

	/**
	 * Children are created only on demand in startActivity, so nothing is done here and the state
	 * is ignored.
	 */
	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected void dispatchResume() {
		if (current != null) {
			resume(current);
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (current != null) {
			pause(current);
		}
	}

	@Implementation
	protected void dispatchStop() {
		// Every child is stopped, not only the current one; children already stopped are skipped
		// by stop.
		for (String id : children.keySet()) {
			stop(id);
		}
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		for (String id : children.keySet()) {
			stop(id);
			children.get(id).destroy();
		}
		// Once the map is cleared, getActivity returns null for every id.
		children.clear();
	}
}

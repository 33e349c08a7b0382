/*
 * Keeps load callbacks that wait for Unity Ads placements and settles them from SDK events.
 * Callbacks are stored as weak references in per-placement sets guarded by one lock. A ready event
 * calls onLoaded for its placement. A NO_FILL, DISABLED or NOT_AVAILABLE state change fails that
 * placement, and a general SDK error fails every placement. Each settling path removes the entries
 * it notifies, so a registration is answered at most once.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.yandex.mobile.ads.AdRequestError;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class UnityAdsLoadListener implements IUnityAdsExtendedListener {
    @NonNull
    private final UnityAdsErrors errors;

    @NonNull
    private final Map<String, Set<WeakReference<LoadCallback>>> listeners;

    /**
     * The lock is static, so all instances share it.
     */
    @NonNull
    private static final Object lock = new Object();

    UnityAdsLoadListener(@NonNull final UnityAdsErrors errors) {
        this.errors = errors;
        listeners = new HashMap<String, Set<WeakReference<LoadCallback>>>();
    }

    final void addListener(@NonNull final String placementId, @NonNull final LoadCallback callback) {
        synchronized (lock) {
            Set<WeakReference<LoadCallback>> references = listeners.get(placementId);
            if (references == null) {
                // The synchronized set adds per-operation locking, while the outer lock still
                // guards creating and looking up the set.
                references = Collections.synchronizedSet(new HashSet<WeakReference<LoadCallback>>());
                listeners.put(placementId, references);
            }

            references.add(new WeakReference<LoadCallback>(callback));
        }
    }

    final void removeListener(@NonNull final String placementId, @Nullable final LoadCallback callback) {
        synchronized (lock) {
            final Set<WeakReference<LoadCallback>> references = listeners.get(placementId);
            if (references != null) {
                for (final Iterator<WeakReference<LoadCallback>> referenceSet = references.iterator(); referenceSet.hasNext(); ) {
                    final WeakReference<LoadCallback> reference = referenceSet.next();
                    final LoadCallback referenceCallback = reference.get();
                    // Besides the given callback, entries whose referent has been collected are
                    // dropped too; the set stays in the map even when it becomes empty.
                    if (referenceCallback == null || referenceCallback.equals(callback)) {
                        referenceSet.remove();
                    }
                }
            }
        }
    }

    final void failPendingRequests() {
        synchronized (lock) {
            for (Map.Entry<String, Set<WeakReference<LoadCallback>>> entry : listeners.entrySet()) {
                final Set<WeakReference<LoadCallback>> set = entry.getValue();
                if (set != null) {
                    notifyFailure(set, UnityAdsErrors.placementNotReady(entry.getKey()));
                }
            }

            listeners.clear();
        }
    }

    @Override
    public final void onUnityAdsReady(final String placementId) {
        // The set is copied and removed under the lock, and onLoaded runs outside it, so other
        // threads are not blocked while callbacks run.
        Set<WeakReference<LoadCallback>> oldReferences = null;
        synchronized (lock) {
            final Set<WeakReference<LoadCallback>> references = listeners.get(placementId);
            if (references != null) {
                oldReferences = new HashSet<WeakReference<LoadCallback>>(references);
                listeners.remove(placementId);
            }
        }

        if (oldReferences != null) {
            for (WeakReference<LoadCallback> reference : oldReferences) {
                final LoadCallback callback = reference.get();
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        }
    }

    @Override
    public void onUnityAdsClick(final String placementId) {

    }

    @Override
    public void onUnityAdsPlacementStateChanged(final String placementId, final UnityAds.PlacementState oldState, @Nullable final UnityAds.PlacementState newState) {
        // Any other state leaves the pending callbacks in place; NO_FILL gives code 4, while
        // DISABLED and NOT_AVAILABLE give code 2.
        if (newState != null && placementId != null) {
            switch (newState) {
                case NO_FILL:
                    failRequests(placementId, UnityAdsErrors.placementNotReady(placementId));
                    break;
                case DISABLED:
                    failRequests(placementId, new AdRequestError(
                            2,
                            String.format("Placement with placement id %s is disabled", placementId)
                    ));
                    break;
                case NOT_AVAILABLE:
                    failRequests(placementId, new AdRequestError(
                            2,
                            String.format("Placement with placement id %s is not available", placementId)
                    ));
                    break;
            }
        }
    }

    @Override
    public void onUnityAdsStart(final String placementId) {

    }

    @Override
    public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState finishState) {

    }

    @Override
    public final void onUnityAdsError(final UnityAds.UnityAdsError error, @Nullable String message) {
        synchronized (lock) {
            for (Set<WeakReference<LoadCallback>> set : listeners.values()) {
                if (set != null) {
                    // A null or empty message becomes "Failed to load ad", and every pending
                    // callback of every placement then gets code 2 with that text.
                    if (TextUtils.isEmpty(message)) {
                        message = "Failed to load ad";
                    }
                    notifyFailure(set, new AdRequestError(2, message));
                }
            }

            listeners.clear();
        }
    }

    private void failRequests(@NonNull final String placementId, @NonNull final AdRequestError error) {
        final Set<WeakReference<LoadCallback>> oldReferences;
        synchronized (lock) {
            // Taking and removing the set in one locked step means a second state event for the
            // same placement finds nothing and notifies no one twice.
            oldReferences = listeners.get(placementId);
            listeners.remove(placementId);
        }

        if (oldReferences != null) {
            notifyFailure(oldReferences, error);
        }
    }

    private static void notifyFailure(@NonNull final Set<WeakReference<LoadCallback>> set,
                                      @NonNull final AdRequestError error) {
        // Iterating a copy keeps the loop stable if a callback adds or removes entries in the same
        // set.
        final Set<WeakReference<LoadCallback>> callbacks = new HashSet<WeakReference<LoadCallback>>(set);
        for (WeakReference<LoadCallback> callbackReference : callbacks) {
            final LoadCallback callback = callbackReference.get();
            if (callback != null) {
                callback.onFailed(error);
            }
        }
    }
}

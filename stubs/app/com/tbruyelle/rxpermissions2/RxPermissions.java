/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves. Asks Android through
 * a headless fragment and emits one Permission per requested name.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> asked = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(name, true, false));
                } else {
                    asked.add(name);
                }
            }
            if (asked.isEmpty()) {
                emitter.onComplete();
            } else {
                fragment().request(asked.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        private final List<ObservableEmitter<Permission>> pending = new ArrayList<>();

        void request(String[] names, ObservableEmitter<Permission> emitter) {
            pending.add(emitter);
            requestPermissions(names, pending.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            ObservableEmitter<Permission> emitter = pending.set(requestCode - 1, null);
            if (emitter == null) return;
            for (int i = 0; i < names.length; i++) {
                boolean granted = results[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(names[i], granted,
                        !granted && requireActivity().shouldShowRequestPermissionRationale(names[i])));
            }
            emitter.onComplete();
        }
    }
}

/*
 * Fragment for the cleaner's home screen: it inflates fragment_main, binds its views with
 * ButterKnife and offers four actions. speedUp and rubbishClean act directly through
 * ActivityManager and the file system, while AutoStartManage and SoftwareManage only open system
 * settings pages. All four call requireContext, so they must run while the fragment is attached,
 * or it throws IllegalStateException.
 */
package com.pribelio.supercleanmaster.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minisea.example.R;
import com.pribelio.supercleanmaster.widget.circleprogress.ArcProgress;

import java.io.File;

/**
 * Cleaner home: four cards that free memory, clear the cache and open the system's app settings.
 */
public class MainFragment extends Fragment {
    ArcProgress arcStore;
    ArcProgress arcProcess;
    TextView capacity;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** Ends the background processes of the other apps. */
    void speedUp() {
        Context context = requireContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One process can host several packages; each of them except this app's own is passed to
        // killBackgroundProcesses, which needs the KILL_BACKGROUND_PROCESSES permission.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // Processes without a package list are skipped.
            if (process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                if (!pkg.equals(context.getPackageName())) {
                    manager.killBackgroundProcesses(pkg);
                }
            }
        }
    }

    /** Deletes the app's cache files. */
    void rubbishClean() {
        // Only the contents are removed; the cache folder itself stays in place.
        deleteContents(requireContext().getCacheDir());
    }

    private void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, which is what ends the
        // recursion at leaves.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a folder that is not empty; the
            // result of each delete is ignored, so undeletable files stay silently.
            deleteContents(file);
            file.delete();
        }
    }

    /** Opens this app's system details page, where its start-up rights are set. */
    void AutoStartManage() {
        // The package: uri selects this app's own entry rather than another package's page.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + requireContext().getPackageName())));
    }

    /** Opens the system's list of installed apps. */
    void SoftwareManage() {
        startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
    }
}

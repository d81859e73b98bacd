/*
 * Combines seven WorkManager constraint controllers so a work spec counts as ready only when none
 * of them constrains it. Each controller reports changes back through the
 * OnConstraintUpdatedCallback methods. A "met" report is re-checked against all controllers before
 * being forwarded, while a "not met" report is forwarded unchanged. replaceWorkSpecs hands the
 * same work specs to every controller, and every public method runs under one lock so reports and
 * swaps never interleave.
 */
package app.work;

import android.content.Context;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final WorkConstraintsCallback mCallback;
    public final ConstraintController<?>[] mConstraintControllers;
    /**
     * Guards every method, and Java monitors are reentrant, so onConstraintMet can call
     * areConstraintsMet while already holding it.
     */
    public final Object mLock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor,
            WorkConstraintsCallback callback) {
        this.mLock = new Object();
        // Controllers receive the application context rather than whatever component was passed
        // in.
        Context appContext = context.getApplicationContext();
        this.mCallback = callback;
        this.mConstraintControllers = new ConstraintController[]{
                new BatteryNotLowController(appContext, taskExecutor),
                new BatteryChargingController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)};
    }

    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        synchronized (this.mLock) {
            List<String> matchingWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", new Object[]{workSpecId}));
                    matchingWorkSpecIds.add(workSpecId);
                }
            }
            // With no callback, the filtered result is dropped.
            if (this.mCallback != null) {
                this.mCallback.onAllConstraintsMet(matchingWorkSpecIds);
            }
        }
    }

    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        // Any single unmet constraint is enough, so the ids are forwarded without filtering.
        synchronized (this.mLock) {
            if (this.mCallback != null) {
                this.mCallback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * Returns false at the first controller that constrains the id and logs that controller's
     * class name. For example, if the fourth controller, the network-connected one, constrains
     * "w1", the loop stops at index 3 and the last three are never asked. Returns true only if all
     * seven pass.
     */
    public boolean areConstraintsMet(String workSpecId) {
        synchronized (this.mLock) {
            ConstraintController<?>[] constraintControllers = this.mConstraintControllers;
            int length = constraintControllers.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    ConstraintController<?> controller = constraintControllers[i];
                    if (!controller.isWorkSpecConstrained(workSpecId)) {
                        i++;
                    } else {
                        Logger.get().debug(TAG, String.format("Work %s constrained by %s", new Object[]{workSpecId, controller.getClass().getSimpleName()}));
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (this.mLock) {
            // Detach from all controllers while their work specs are swapped, then reattach.
            for (ConstraintController<?> controller : this.mConstraintControllers) {
                // With callbacks cleared, a controller updated early in the next loop cannot
                // report into this tracker while later ones still hold the previous specs.
                controller.setCallback(null);
            }
            for (ConstraintController<?> controller : this.mConstraintControllers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController<?> controller : this.mConstraintControllers) {
                controller.setCallback(this);
            }
        }
    }

    /**
     * Resets each controller under the lock, so this cannot overlap a replaceWorkSpecs pass.
     */
    public void reset() {
        synchronized (this.mLock) {
            for (ConstraintController<?> controller : this.mConstraintControllers) {
                controller.reset();
            }
        }
    }
}

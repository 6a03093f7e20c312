/*
 * Continuation run once a config fetch and a read of the activated config have both finished. If
 * either task failed, it fails with a ConfigClientException; if the fetch fell short of the target
 * version, it asks the fetcher to auto-fetch again. Otherwise it diffs the fetched snapshot
 * against the activated one and passes the changed keys to the listeners registered on the
 * fetcher, under the fetcher's lock. Every non-error path returns a task with a null result.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONObject;

public final class AutoFetchConfigCallback implements TaskContinuation {

    public final ConfigAutoFetcher autoFetcher;
    public final TaskHandle fetchTask;
    public final TaskHandle activatedTask;
    /**
     * Minimum template version the fetched snapshot must have; a lower version triggers another
     * auto-fetch.
     */
    public final long targetVersion;
    /**
     * Passed unchanged back into autoFetch when the version check fails, so retry counting is left
     * to the fetcher.
     */
    public final int remainingAttempts;

    public AutoFetchConfigCallback(ConfigAutoFetcher autoFetcher, TaskHandle fetchTask, TaskHandle activatedTask,
            long targetVersion, int remainingAttempts) {
        this.autoFetcher = autoFetcher;
        this.fetchTask = fetchTask;
        this.activatedTask = activatedTask;
        this.targetVersion = targetVersion;
        this.remainingAttempts = remainingAttempts;
    }

    @Override
    public final Object then(TaskHandle completedTask) {
        try {
            ConfigAutoFetcher fetcher = this.autoFetcher;
            TaskHandle fetchResultTask = this.fetchTask;
            TaskHandle activatedConfigsTask = this.activatedTask;
            long version = this.targetVersion;
            int attempts = this.remainingAttempts;
            // Both inputs must have succeeded before their results are read; each failure is
            // wrapped with code 4 and its cause.
            if (!fetchResultTask.isSuccessful()) {
                return TaskResults.forException(new ConfigClientException(4, "Failed to auto-fetch config update.", fetchResultTask.getException()));
            }
            if (!activatedConfigsTask.isSuccessful()) {
                return TaskResults.forException(new ConfigClientException(4, "Failed to get activated config for auto-fetch", activatedConfigsTask.getException()));
            }
            FetchResult fetchResult = (FetchResult) fetchResultTask.getResult();
            ConfigSnapshot activatedConfigs = (ConfigSnapshot) activatedConfigsTask.getResult();
            // 获取结果不满足目标版本时重新自动获取
            if (!(fetchResult.fetchedConfigs != null ? fetchResult.fetchedConfigs.templateVersion >= version : fetchResult.status == 1)) {
                // With a snapshot, the fetch is good when templateVersion >= targetVersion (7 >= 7
                // passes, 6 fails); without one, only status 1 counts as good. A bad result
                // schedules a new attempt and ends this one without error.
                fetcher.autoFetch(attempts, version);
                return TaskResults.forResult(null);
            }
            // Status 1 with no snapshot leaves nothing to compare, so no listener is called.
            if (fetchResult.fetchedConfigs == null) {
                return TaskResults.forResult(null);
            }
            // With nothing activated yet, an empty snapshot is used, so every fetched key is
            // reported as new.
            if (activatedConfigs == null) {
                activatedConfigs = ConfigSnapshot.newBuilder().build();
            }
            ConfigSnapshot fetchedConfigs = fetchResult.fetchedConfigs;
            JSONObject oldPersonalization = activatedConfigs.personalization;
            JSONObject newContainer = fetchedConfigs.containerJson;
            JSONObject newValues = fetchedConfigs.configsJson;
            JSONObject newPersonalization = fetchedConfigs.personalization;
            // Parsed from a fresh JSONObject built from the container's text, so the removals
            // below change this copy and not the fetched snapshot.
            JSONObject remainingKeys = ConfigSnapshot.fromJson(new JSONObject(newContainer.toString())).configsJson;
            HashMap oldRollouts = activatedConfigs.getRolloutMap();
            HashMap newRollouts = fetchedConfigs.getRolloutMap();
            HashSet changedKeys = new HashSet();
            JSONObject oldValues = activatedConfigs.configsJson;
            // 收集值、个性化信息或 rollout 与已激活配置不同的键
            Iterator itKeys = oldValues.keys();
            while (itKeys.hasNext()) {
                String key = (String) itKeys.next();
                if (!newValues.has(key)) {
                    changedKeys.add(key);
                } else if (!oldValues.get(key).equals(newValues.get(key))) {
                    changedKeys.add(key);
                } else if ((oldPersonalization.has(key) && !newPersonalization.has(key)) || (!oldPersonalization.has(key) && newPersonalization.has(key))) {
                    changedKeys.add(key);
                } else if (oldPersonalization.has(key) && newPersonalization.has(key) && !oldPersonalization.getJSONObject(key).toString().equals(newPersonalization.getJSONObject(key).toString())) {
                    changedKeys.add(key);
                } else if (oldRollouts.containsKey(key) != newRollouts.containsKey(key)) {
                    changedKeys.add(key);
                } else if (oldRollouts.containsKey(key) && newRollouts.containsKey(key) && !((Map) oldRollouts.get(key)).equals(newRollouts.get(key))) {
                    changedKeys.add(key);
                } else {
                    // Unchanged keys are struck from the copy, so after the loop it holds only
                    // fetched keys that are new or already counted. Example: activated {a:1,b:2}
                    // and fetched {a:1,c:3} give b from the loop and c from the copy, so {b,c}.
                    remainingKeys.remove(key);
                }
            }
            // 仅存在于新配置中的键
            Iterator itKeys2 = remainingKeys.keys();
            while (itKeys2.hasNext()) {
                changedKeys.add((String) itKeys2.next());
            }
            if (changedKeys.isEmpty()) {
                return TaskResults.forResult(null);
            }
            // Listeners are visited in the LinkedHashSet's insertion order while the fetcher's
            // monitor is held.
            synchronized (fetcher) {
                Iterator it = ((LinkedHashSet) fetcher.listeners).iterator();
                while (it.hasNext()) {
                    ((UpdateListener) it.next()).onResult(changedKeys);
                }
            }
            return TaskResults.forResult(null);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unwrapped through the generic rethrow helper.
            throw rethrowUnchecked(thrown);
        }
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Runs one of thirteen background jobs as a two-argument coroutine body, chosen by the integer
 * step: building a project row with name and date label, computing a Myers list diff, registering
 * a launched job, applying a value update, running a blocking task that cancellation can
 * interrupt, binding a lifecycle observer, deleting a project, comparing blocks, copying a picked
 * photo into app storage, loading cover info, mapping a template, or adding a cache index entry.
 * combine calls create, which builds a fresh instance with the same step and payload, then runs
 * invokeSuspend on it at once.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.content.Context;
import android.net.Uri;

import com.brarolor.audiostatusmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class ProjectSuspendLambda extends SuspendLambda implements BinaryCombiner {
    /**
     * Selects the branch in invokeSuspend, combine and create; 0 to 11 have their own branch, and
     * create gives 12 to the default branch, which also takes any other value.
     */
    public final int step;
    /**
     * The first coroutine argument; it is not final because create sets it on the new instance
     * after construction for steps 0, 2, 5, 6, 8, 10, 11 and 12.
     */
    public Object input;
    /**
     * Captured value fixed at construction and copied unchanged into every instance create builds.
     */
    public final Object payload;

    /**
     * Leaves input null; create fills it in right after calling this. The super arity of 2 matches
     * combine taking an argument plus a continuation.
     */
    public ProjectSuspendLambda(final int i, Object obj, final Continuation continuation) {
        super(2, continuation);
        this.step = i;
        this.payload = obj;
    }

    /**
     * Every branch passes the resumed value to throwOnFailure before any work; no branch suspends,
     * so each returns its final value directly.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        boolean z = true;
        switch (this.step) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                RequestType requestType = (RequestType) this.input;
                ProjectCleaner projectCleaner = (ProjectCleaner) this.payload;
                Checks.checkNotNull(requestType);
                SyncLock lockType = ProjectCleaner.lock;
                EditDraft editDraft = (EditDraft) projectCleaner.projectFromEntity(requestType);
                Context context = projectCleaner.appContext;
                Checks.checkNotNullParameter("project", editDraft);
                // The status may be null, so every value read from it (background flag, clip
                // title, duration, song card uri) falls back to null or false.
                RenderParams imageCrop = editDraft.status;
                PhotoEditorDTO photoEditorDTOD = imageCrop != null ? imageCrop.getPhotoEditor() : null;
                BackgroundDto backgroundDTO = photoEditorDTOD != null ? photoEditorDTOD.getBackgroundDTO() : null;
                boolean zI = (backgroundDTO != null ? backgroundDTO.isEnabled() : false);
                RenderParams imageCrop2 = editDraft.status;
                AudioClip audioClipA = imageCrop2 != null ? imageCrop2.getAudioClip() : null;
                String title = audioClipA != null ? audioClipA.getTitle() : null;
                // A blank title counts as missing, so it cannot win the name fallback below.
                if (title == null || StringUtils2.isBlank(title)) {
                    title = null;
                }
                // The duration text is computed with the background-enabled flag, which is false
                // when any link in the status chain is null.
                String displayDuration = audioClipA != null ? audioClipA.getDisplayDuration(zI) : null;
                String str = editDraft.name;
                if (str == null || StringUtils2.isBlank(str)) {
                    str = null;
                }
                // Name order: the draft's non-blank name, else the clip's non-blank title, else
                // the default string resource; e.g. a name of spaces and a title of Rain gives
                // Rain.
                if (str == null) {
                    str = title;
                    if (str == null) {
                        String string = context.getString(R.string.project_default_name);
                        Checks.checkNotNullExpressionValue("getString(...)", string);
                        str = string;
                    }
                }
                long j = editDraft.updatedAt;
                Calendar calendar = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(j);
                Checks.checkNotNull(calendar);
                String str2;
                // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so the same year and day as now
                // gives the today label; both calendars use the default time zone.
                if (calendar.get(1) != calendar2.get(1) || calendar.get(6) != calendar2.get(6)) {
                    // Yesterday is found by stepping a copy of now back one day, which also
                    // crosses years: now on 1 January and updatedAt on 31 December before it gives
                    // the yesterday label.
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.add(6, -1);
                    if (calendar3.get(1) == calendar2.get(1) && calendar3.get(6) == calendar2.get(6)) {
                        String string2 = context.getString(R.string.project_date_yesterday);
                        Checks.checkNotNullExpressionValue("getString(...)", string2);
                        str2 = string2;
                    } else {
                        // Older dates drop the year when it matches now; with an English default
                        // locale, 5 March of this year formats as 5 Mar, and of an earlier year as
                        // 5 Mar followed by the year.
                        boolean z2 = calendar.get(1) == calendar2.get(1);
                        Locale locale = Locale.getDefault();
                        str2 = new SimpleDateFormat(z2 ? "d MMM" : "d MMM yyyy", locale).format(new Date(j));
                        Checks.checkNotNullExpressionValue("format(...)", str2);
                    }
                } else {
                    String string3 = context.getString(R.string.project_date_today);
                    Checks.checkNotNullExpressionValue("getString(...)", string3);
                    str2 = string3;
                }
                String string4 = editDraft.uuid.toString();
                Checks.checkNotNullExpressionValue("toString(...)", string4);
                Uri uriJ = editDraft.status != null ? editDraft.status.getSongCardUri() : null;
                return new TaskResult(string4, uriJ, str, str2, displayDuration);
            // Diffs two item snapshots with Myers' algorithm and reports whether any old item
            // keeps a position in the new list.
            case 1: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                ProjectTask projectTask = (ProjectTask) this.input;
                ItemSource oldItems = projectTask.oldItems;
                ItemSnapshot newItems = projectTask.newItems;
                Checks.checkNotNullParameter("<this>", oldItems);
                ItemSnapshot oldSnapshot = (ItemSnapshot) oldItems;
                int oldSize = oldSnapshot.size;
                int newSize = newItems.size;
                // The matcher compares old index x with new index y during the snake walks below.
                Matcher matcher = new Matcher(oldItems, newItems, oldSize, newSize);
                // Myers diff: split ranges around middle snakes and collect the matching diagonals
                ArrayList diagonals = new ArrayList<>();
                ArrayList stack = new ArrayList<>();
                // The stack starts with the full rectangle, old indices 0 to oldSize and new 0 to
                // newSize, ends exclusive.
                DiffRange initialRange = new DiffRange();
                initialRange.oldStart = 0;
                initialRange.oldEnd = oldSize;
                initialRange.newStart = 0;
                initialRange.newEnd = newSize;
                stack.add(initialRange);
                // Sized to cover every diagonal k of the largest range: old 3 and new 4 give
                // (8)/2*2+1 = 9 slots with offset 4, so k from -4 to 4 maps to index k+4.
                // Sub-ranges are smaller, so both arrays serve all of them.
                int arraySize = (oldSize + newSize + 1) / 2 * 2 + 1;
                int[] forward = new int[arraySize];
                int offset = arraySize / 2;
                int[] backward = new int[arraySize];
                // Holds ranges that yielded no snake so later splits reuse them instead of
                // allocating.
                ArrayList pool = new ArrayList<>();
                while (!stack.isEmpty()) {
                    DiffRange range = (DiffRange) stack.remove(stack.size() - 1);
                    DiffSnake snake;
                    search: {
                        // A range with an empty side has no snake, ends at snake = null below, and
                        // goes to the pool.
                        if (range.oldSize() >= 1 && range.newSize() >= 1) {
                            int rangeOldSize = range.oldSize();
                            // Old 3 and new 4 give maxD 4, so d takes 0 to 3.
                            int maxD = (range.newSize() + rangeOldSize + 1) / 2;
                            int rangeOldStart = range.oldStart;
                            // Seeding slot k=1 lets d=0 start at k=0 from x=oldStart in the
                            // forward pass and x=oldEnd in the backward pass without an extra
                            // step.
                            int startIndex = 1 + offset;
                            forward[startIndex] = rangeOldStart;
                            backward[startIndex] = range.oldEnd;
                            for (int d = 0; d < maxD; d++) {
                                // An odd size difference tests overlap in the forward pass only;
                                // an even one only in the backward pass below.
                                boolean checkBackward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1;
                                int delta = range.oldSize() - range.newSize();
                                int minK = -d;
                                int k = minK;
                                while (true) {
                                    if (k > d) {
                                        snake = null;
                                        break;
                                    }
                                    int startX;
                                    int x;
                                    // At k=-d only a y step from k+1 is possible and at k=d only
                                    // an x step from k-1; in between, the neighbour reaching
                                    // further x wins, ties taking the x step.
                                    if (k != minK && (k == d || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                                        startX = forward[k - 1 + offset];
                                        x = startX + 1;
                                    } else {
                                        startX = forward[k + 1 + offset];
                                        x = startX;
                                    }
                                    int rangeNewStart = range.newStart;
                                    // k is the diagonal relative to the range's corner, k = (x -
                                    // oldStart) - (y - newStart); e.g. oldStart 2, newStart 5, x 4
                                    // and k 1 give y 6.
                                    int y = x - range.oldStart + rangeNewStart - k;
                                    int startY;
                                    // After a y step the point before it sits one row up, so the
                                    // snake start records y-1; after an x step startX already
                                    // holds the earlier x.
                                    if (d != 0 && x == startX) {
                                        startY = y - 1;
                                    } else {
                                        startY = y;
                                    }
                                    // Follows matching items diagonally as far as the range
                                    // allows, then stores the furthest x reached on diagonal k.
                                    for (; x < range.oldEnd && y < range.newEnd && matcher.matches(x, y); x++, y++) {}
                                    forward[k + offset] = x;
                                    if (checkBackward) {
                                        int backwardK = delta - k;
                                        // The backward pass filled diagonals -(d-1) to d-1 last
                                        // round; delta - k names the same diagonal in its terms,
                                        // and a backward x not past the forward x means the paths
                                        // overlap, giving the middle snake.
                                        if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[backwardK + offset] <= x) {
                                            snake = new DiffSnake();
                                            snake.startX = startX;
                                            snake.startY = startY;
                                            snake.endX = x;
                                            snake.endY = y;
                                            snake.reverse = false;
                                            break;
                                        }
                                    }
                                    k += 2;
                                }
                                if (snake != null) {
                                    break search;
                                }
                                boolean checkForward = (range.oldSize() - range.newSize()) % 2 == 0;
                                int backwardDelta = range.oldSize() - range.newSize();
                                int k2 = minK;
                                while (true) {
                                    if (k2 > d) {
                                        snake = null;
                                        break;
                                    }
                                    int endX;
                                    int bx;
                                    // Mirror of the forward choice from the far corner: the
                                    // neighbour reaching lower x, ties included, supplies an x
                                    // step from k2-1 that lowers x by one.
                                    if (k2 != minK && (k2 == d || backward[k2 + 1 + offset] >= backward[k2 - 1 + offset])) {
                                        endX = backward[k2 - 1 + offset];
                                        bx = endX - 1;
                                    } else {
                                        endX = backward[k2 + 1 + offset];
                                        bx = endX;
                                    }
                                    // Backward diagonals count from the far corner: k2 = (oldEnd -
                                    // bx) - (newEnd - by).
                                    int by = range.newEnd - (range.oldEnd - bx - k2);
                                    // After a y step the snake's end lies one row further down, so
                                    // endY records by+1.
                                    int endY = d != 0 && bx == endX ? by + 1 : by;
                                    // Walks matches backwards, comparing the items just before bx
                                    // and by.
                                    for (; bx > range.oldStart && by > range.newStart && matcher.matches(bx - 1, by - 1); bx--, by--) {}
                                    backward[k2 + offset] = bx;
                                    if (checkForward) {
                                        int forwardK = backwardDelta - k2;
                                        // Overlap is tested against forward diagonals filled in
                                        // this round's forward pass; a forward x at or past the
                                        // backward x closes the middle snake, marked reverse.
                                        if (forwardK >= minK && forwardK <= d && forward[forwardK + offset] >= bx) {
                                            snake = new DiffSnake();
                                            snake.startX = bx;
                                            snake.startY = by;
                                            snake.endX = endX;
                                            snake.endY = endY;
                                            snake.reverse = true;
                                            break;
                                        }
                                    }
                                    k2 += 2;
                                }
                                if (snake != null) {
                                    break search;
                                }
                            }
                        }
                        // Reached when a side is empty or every d was tried without overlap.
                        snake = null;
                    }
                    if (snake != null) {
                        // A snake whose diagonalSize is 0 adds no diagonal but still splits the
                        // range.
                        if (snake.diagonalSize() > 0) {
                            int snakeEndY = snake.endY;
                            int snakeStartY = snake.startY;
                            int yDiff = snakeEndY - snakeStartY;
                            int snakeEndX = snake.endX;
                            int snakeStartX = snake.startX;
                            int xDiff = snakeEndX - snakeStartX;
                            Diagonal diagonal;
                            // Unequal x and y spans mean the snake includes one non-diagonal step:
                            // a forward snake has it at its start, so the start moves one past it
                            // on the longer axis, while a reverse snake has it at its end and
                            // keeps its start.
                            if (yDiff != xDiff) {
                                if (snake.reverse) {
                                    diagonal = new Diagonal(snakeStartX, snakeStartY, snake.diagonalSize());
                                } else if (yDiff > xDiff) {
                                    snakeStartY++;
                                    diagonal = new Diagonal(snakeStartX, snakeStartY, snake.diagonalSize());
                                } else {
                                    snakeStartX++;
                                    diagonal = new Diagonal(snakeStartX, snakeStartY, snake.diagonalSize());
                                }
                            } else {
                                diagonal = new Diagonal(snakeStartX, snakeStartY, xDiff);
                            }
                            diagonals.add(diagonal);
                        }
                        // The left part runs from the range's start to the snake start; the popped
                        // range object is then reused for the part after the snake end.
                        DiffRange left;
                        if (pool.isEmpty()) {
                            left = new DiffRange();
                        } else {
                            left = (DiffRange) pool.remove(pool.size() - 1);
                        }
                        left.oldStart = range.oldStart;
                        left.newStart = range.newStart;
                        left.oldEnd = snake.startX;
                        left.newEnd = snake.startY;
                        stack.add(left);
                        range.oldEnd = range.oldEnd;
                        range.newEnd = range.newEnd;
                        range.oldStart = snake.endX;
                        range.newStart = snake.endY;
                        // Pushed after the left part, so the part after the snake is processed
                        // first.
                        stack.add(range);
                    } else {
                        pool.add(range);
                    }
                }
                // Diagonals arrive in stack order, not by position, so they are sorted with
                // DIAGONAL_ORDER before the builder gets them together with both search arrays.
                Collections.sort(diagonals, Comparators.DIAGONAL_ORDER);
                ScriptBuilder diffResult = new ScriptBuilder(matcher, diagonals, forward, backward);
                int oldCount = oldSnapshot.size;
                // true when at least one old item still has a position in the new list
                boolean hasSurvivor = false;
                // Scans old positions until convertOldPosition gives something other than -1: with
                // old size 3 and only position 2 kept, it stops at 2 and sets true; all -1 or an
                // empty list leave false.
                IndexRange indices = Ranges.until(0, oldCount);
                check: {
                    // An empty index collection skips the scan entirely.
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        IndexIterator iterator = indices.iterator();
                        do {
                            if (!iterator.hasNext) {
                                break check;
                            }
                        } while (diffResult.convertOldPosition(iterator.nextInt()) == -1);
                        hasSurvivor = true;
                    }
                }
                return new ScriptResult(diffResult, hasSurvivor);
            }
            // errorRef holds a coroutine context before this runs and the launched job afterwards;
            // the context is taken and cleared in one getAndSet, possibly as null, and handed to
            // the launched block.
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.input;
                final ToggleState2 toggleState2 = (ToggleState2) this.payload;
                final CoroutineContext combinable = (CoroutineContext) toggleState2.errorRef.getAndSet(null);
                final AtomicReference atomicReference = toggleState2.errorRef;
                Job jB2 = CoroutineLauncher.launch(coroutineScope, null, null, new SuspendBlock(combinable, toggleState2, null, 13), 3);
                // register the job unless another one was stored first
                while (!atomicReference.compareAndSet(null, jB2)) {
                    // The loop repeats only when the swap fails yet the reference reads null
                    // again; finding any other value returns false, and the job launched above is
                    // not cancelled here.
                    if (atomicReference.get() != null) {
                        z = false;
                        break;
                    }
                }
                return Boolean.valueOf(z);
            // Steps 3 and 4 only forward the payload to the readable value; combine discards their
            // result and returns Unit.
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                ((ReadableValue) this.input).applyOptions((ValueOptions) this.payload);
                return kotlinUnit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                ((ReadableValue) this.input).applyUpdate((ValueUpdate) this.payload);
                return kotlinUnit;
            // Runs the task directly and returns its result; InterruptState is registered on the
            // scope's job through invokeOnCompletion and cleared in finally whether the task
            // returns or throws.
            case 5: {
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                CoroutineContext coroutineContext = ((CoroutineScope) this.input).getCoroutineContext();
                BlockingTask blockingTask = (BlockingTask) this.payload;
                // runs the task on this thread so that cancelling the scope's job interrupts it
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    InterruptState interruptState = new InterruptState();
                    interruptState.handle = Log2.invokeOnCompletion(Log2.jobOf(coroutineContext), true, interruptState);
                    AtomicIntegerFieldUpdater updater = InterruptState.STATE;
                    while (true) {
                        // State 0 is confirmed by a compare-and-set to the same value, and states
                        // 2 and 3 also go on to run the task; any other value goes to
                        // invalidState.
                        int current = updater.get(interruptState);
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptState.invalidState(current);
                                throw null;
                            }
                        } else if (!updater.compareAndSet(interruptState, current, 0)) {
                            continue;
                        }
                        try {
                            return blockingTask.run();
                        } finally {
                            interruptState.clearInterrupt();
                        }
                    }
                } catch (InterruptedException e) {
                    // Turning the interrupt into a CancellationException, with it as cause, makes
                    // coroutine code treat it as cancellation rather than failure.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(e);
                }
            }
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                CoroutineScope coroutineScope2 = (CoroutineScope) this.input;
                LifecycleBinding lifecycleBinding = (LifecycleBinding) this.payload;
                Registry registry = lifecycleBinding.lifecycle;
                // At or beyond INITIALIZED in LifecycleStage order the binding starts observing
                // the registry; below it the scope's context is cancelled instead.
                if (registry.currentState.compareTo(LifecycleStage.INITIALIZED) >= 0) {
                    registry.addObserver(lifecycleBinding);
                } else {
                    Log2.cancel(coroutineScope2.getCoroutineContext(), null);
                }
                return kotlinUnit;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                ProjectCleaner projectCleaner2 = ((ProjectDashboardViewModel) this.input).manager;
                // UUID.fromString throws IllegalArgumentException for a malformed string, so
                // deletion is then never reached.
                UUID uuid = UUID.fromString((String) this.payload);
                Checks.checkNotNullExpressionValue("fromString(...)", uuid);
                projectCleaner2.deleteProjectFully(uuid);
                return kotlinUnit;
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                SuspendBlock2 suspendBlock2 = (SuspendBlock2) this.input;
                SuspendBlock2 suspendBlock22 = (SuspendBlock2) this.payload;
                // True only when the argument passed to combine is the same instance as the
                // captured block and that block is neither a CompletedBlock nor a FailedBlock.
                if ((suspendBlock22 instanceof CompletedBlock) || (suspendBlock22 instanceof FailedBlock) || suspendBlock2 != suspendBlock22) {
                    z = false;
                }
                return Boolean.valueOf(z);
            // Copies the content behind the uri into the song_cards folder of the app files
            // directory as photo_ plus a random uuid plus .jpg, returning its absolute path, or
            // null after reporting.
            case 9: {
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                Context context2 = (Context) this.input;
                Checks.checkNotNull(context2);
                Uri uri = (Uri) this.payload;
                Checks.checkNotNullParameter("uri", uri);
                File file2;
                InputStream inputStreamOpenInputStream;
                try {
                    File filesDir = context2.getFilesDir();
                    File file = new File(filesDir, "song_cards");
                    // Creates the folder if absent; an existing folder is left as is.
                    file.mkdirs();
                    file2 = new File(file, "photo_" + UUID.randomUUID() + ".jpg");
                    inputStreamOpenInputStream = context2.getContentResolver().openInputStream(uri);
                    // A null stream from the resolver is reported as no_stream and ends the copy
                    // before any output file is opened.
                    if (inputStreamOpenInputStream == null) {
                        Analytics.report("photo_copy", "no_stream", null);
                        return null;
                    }
                } catch (Exception e) {
                    // Failures while preparing the file or opening the stream, such as
                    // FileNotFoundException for a missing document, are reported and return null.
                    Analytics.report("photo_copy", null, e);
                    return null;
                }
                try {
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            // An 8 KB buffer; read returns -1 at end of stream, which ends the
                            // loop, and each chunk writes only the i bytes read.
                            byte[] bArr = new byte[8192];
                            for (int i = inputStreamOpenInputStream.read(bArr); i >= 0; i = inputStreamOpenInputStream.read(bArr)) {
                                fileOutputStream.write(bArr, 0, i);
                            }
                        } catch (Throwable th) {
                            // On any error each stream is closed through closeFinally with that
                            // error and it is rethrown to the outer catch, which reports
                            // Exceptions and returns null while Errors propagate.
                            GlReadback.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        // Output is closed before input, following the nesting, and the path is
                        // returned only after both closes succeed.
                        fileOutputStream.close();
                    } catch (Throwable th2) {
                        GlReadback.closeFinally(inputStreamOpenInputStream, th2);
                        throw th2;
                    }
                    inputStreamOpenInputStream.close();
                    return file2.getAbsolutePath();
                } catch (Exception e2) {
                    Analytics.report("photo_copy", null, e2);
                    return null;
                }
            }
            // Any throwable from load, an Error included, is wrapped as a failure, reported as
            // cover_info and replaced by a pair of two nulls, so the caller gets a pair even when
            // load fails or returns null.
            case 10:
                CoroutineScope coroutineScope3 = (CoroutineScope) this.input;
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                CoverInfoSource coverInfoSource = (CoverInfoSource) this.payload;
                Object objA;
                try {
                    objA = (Pair3) coverInfoSource.load();
                } catch (Throwable th3) {
                    objA = AppHelpers.createFailure(th3);
                }
                Throwable thA = ResultSupport.exceptionOrNull(objA);
                if (thA != null) {
                    Analytics.report("cover_info", null, thA);
                }
                Pair3 pair3 = (Pair3) (objA instanceof Failure ? null : objA);
                return pair3 == null ? new Pair3(null, null) : pair3;
            // Maps the entity through the repository's mapper; a null template fails the not-null
            // check instead of being returned.
            case 11:
                EntityHolder entityHolder = (EntityHolder) this.input;
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                Template template = (Template) ((TemplateRepository) this.payload).mapper.templateFromEntity(entityHolder);
                Checks.checkNotNullExpressionValue("templateFromEntity(...)", template);
                return template;
            // Adds the payload to a builder copy of the cache index under its gws query id and
            // returns the built index.
            default:
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineLauncher.throwOnFailure(obj);
                CacheIndexBuilder cacheIndexBuilderBuilder = ((CacheIndex) this.input).toBuilder();
                // The unmodifiable map is built only for the not-null check on the entries and
                // then dropped.
                Checks.checkNotNullExpressionValue("getQueryIdToAdQualityDataMapMap(...)", Collections.unmodifiableMap(((CacheIndex) cacheIndexBuilderBuilder.instance).getEntries()));
                AdQualityData adQualityData = (AdQualityData) this.payload;
                String strD = adQualityData.getGwsQueryId();
                Checks.checkNotNullExpressionValue("getGwsQueryId(...)", strD);
                cacheIndexBuilderBuilder.copyOnWrite();
                ((CacheIndex) cacheIndexBuilderBuilder.instance).mutableEntries().put(strD, adQualityData);
                return (CacheIndex) cacheIndexBuilderBuilder.build();
        }
    }

    /**
     * Sets input directly; create uses this form for steps 1, 3, 4, 7 and 9, passing its own input
     * along and ignoring the new argument.
     */
    public ProjectSuspendLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.step = i;
        this.input = obj;
        this.payload = obj2;
    }

    /**
     * Creates a fresh instance for the argument and runs it at once with Unit as the resumed
     * value; steps 3, 4, 6 and 7 return Unit, the rest return the branch's result.
     */
    @Override // app.core.BinaryCombiner
    public final Object combine(Object obj, Object obj2) {
        int i = this.step;
        switch (i) {
            case 0:
                return ((ProjectSuspendLambda) create((RequestType) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 1:
                return ((ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 2:
                return ((ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 3:
                ProjectSuspendLambda projectSuspendLambda = (ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
                KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
                projectSuspendLambda.invokeSuspend(kotlinUnit);
                return kotlinUnit;
            case 4:
                ProjectSuspendLambda projectSuspendLambda2 = (ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
                KotlinUnit kotlinUnit2 = KotlinUnit.INSTANCE;
                projectSuspendLambda2.invokeSuspend(kotlinUnit2);
                return kotlinUnit2;
            case 5:
                return ((ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 6:
                ProjectSuspendLambda projectSuspendLambda3 = (ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
                KotlinUnit kotlinUnit3 = KotlinUnit.INSTANCE;
                projectSuspendLambda3.invokeSuspend(kotlinUnit3);
                return kotlinUnit3;
            case 7:
                ProjectSuspendLambda projectSuspendLambda4 = (ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
                KotlinUnit kotlinUnit4 = KotlinUnit.INSTANCE;
                projectSuspendLambda4.invokeSuspend(kotlinUnit4);
                return kotlinUnit4;
            case 8:
                return ((ProjectSuspendLambda) create((SuspendBlock2) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 9:
                return ((ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 10:
                return ((ProjectSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 11:
                return ((ProjectSuspendLambda) create((EntityHolder) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            default:
                return ((ProjectSuspendLambda) create((CacheIndex) obj, (Continuation) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
        }
    }

    /**
     * Copies step and payload into a new instance; steps that take their input from the call set
     * it after construction, the others keep this instance's input, and the default branch gives
     * step 12.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.step;
        switch (i) {
            case 0: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(0, (ProjectCleaner) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
            case 1:
                return new ProjectSuspendLambda((ProjectTask) this.input, (TaskRunner) this.payload, continuation, 1);
            case 2: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(2, (ToggleState2) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
            case 3:
                return new ProjectSuspendLambda((ReadableValue) this.input, (ValueOptions) this.payload, continuation, 3);
            case 4:
                return new ProjectSuspendLambda((ReadableValue) this.input, (ValueUpdate) this.payload, continuation, 4);
            case 5: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(5, (BlockingTask) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
            case 6: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(6, (LifecycleBinding) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
            case 7:
                return new ProjectSuspendLambda((ProjectDashboardViewModel) this.input, (String) this.payload, continuation, 7);
            case 8: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(8, (SuspendBlock2) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
            case 9:
                return new ProjectSuspendLambda((Context) this.input, (Uri) this.payload, continuation, 9);
            case 10: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(10, (CoverInfoSource) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
            case 11: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(11, (TemplateRepository) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
            default: {
                ProjectSuspendLambda projectSuspendLambda = new ProjectSuspendLambda(12, (AdQualityData) this.payload, continuation);
                projectSuspendLambda.input = obj;
                return projectSuspendLambda;
            }
        }
    }
}

/*
 * Static helpers for several separate jobs: reading Vorbis identification and comment headers from
 * a ParsableByteArray, rewriting query filter trees, searching a layout element's modifier chain
 * for semantics nodes, walking and deleting file trees, packing floats, inverting 4x4 matrices and
 * setting up the Fresco image pipeline. The filter helpers recurse into each other.
 * toDisjunctiveNormalForm converts children first and folds conjunctions with andFilters,
 * andFilters calls distributeFieldOverComposite and itself, and their results go through
 * simplifyFilter to flatten nested composites that share an operator. In the composites these
 * rewrites build, operator 1 means AND and operator 2 means OR. initFresco writes the shared
 * initialized flag and frescoPipeline, and no static helper calls the abstract instance methods.
 */
package app.core;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.brarolor.audiostatusmaker.MyApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.Security;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class MiscUtils {
    /**
     * Assigned by initFresco to the PipelineSupplier built from the application context; each call
     * replaces the previous supplier.
     */
    public static PipelineSupplier frescoPipeline;
    /**
     * Set to true by the first initFresco call; later calls see it and log a warning, yet still
     * run every setup step.
     */
    public static volatile boolean initialized;
    public static boolean loaded;
    public static AnimatedFactoryV2Impl animatedFactory;
    public static PipelineFactory pipelineFactory;
    public static CacheConfig cacheConfig;
    public static RenderBufferFactory decoderConfig;
    public static final ProrationConfig primaryPool = new ProrationConfig(9);
    public static final PoolConfig secondaryPool = new PoolConfig(9);
    public static final PoolConfig tertiaryPool = new PoolConfig(21);
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];
    public static final Sequencer sequencer = new Sequencer(1);


    public abstract boolean compareAndSetField(PendingFuture a, Object b, Object c);
    public abstract boolean compareAndSetEntry(PendingFuture a, ListenerNode b, ListenerNode c);
    public abstract String describe();
    public abstract void onStop();
    public abstract void onAttach(ViewModelRefresher a);
    public abstract void writeBytes(byte[] a, int b, int c) throws IOException;
    public abstract void onRemove(WaitNode a, WaitNode b);
    public abstract void bindThread(WaitNode a, Thread b);
    public abstract boolean compareAndSetNode(PendingFuture a, WaitNode b, WaitNode c);
    public abstract void recycle();

    /**
     * Calls attachParent(null) on the new job before returning it, so callers get an instance
     * already given a null parent.
     */
    public static ParentableJob createDefaultInstance() {
        ParentableJob instance = new ParentableJob(true);
        instance.attachParent(null);
        return instance;
    }

    /**
     * findSecurityProvider searches these names in this order, and the first one registered with
     * java.security.Security is returned; null means none is installed.
     */
    public static final String[] providerNames = {
            "GmsCore_OpenSSL",
            "AndroidOpenSSL",
            "Conscrypt"
    };

    public static Provider findSecurityProvider() {
        for (String name : providerNames) {
            Provider p = Security.getProvider(name);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    public static ArrayList drainToList(ElementIterator iterator) {
        ArrayList list = new ArrayList();
        // getClass() is called only for its side effect: a null iterator throws
        // NullPointerException here, before any element is read.
        iterator.getClass();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    /**
     * Reads a Vorbis comment header. When the first flag is true, the id header must be of type 3.
     * Next come a length-prefixed UTF-8 vendor string, an unsigned 32-bit count and that many
     * length-prefixed UTF-8 comments. When the second flag is true, a trailing byte must have its
     * lowest bit set. Failed checks throw MediaParseException.
     */
    public static CommentHeader readCommentHeader(ParsableByteArray s, boolean skipType, boolean skipFraming) throws MediaParseException {
        if (skipType) {
            checkIdHeader(3, s, false);
        }
        // The vendor string is read only to move past it; its value is discarded.
        s.readString((int) s.readUnsignedInt(), StandardCharsets.UTF_8);
        long commentCount = s.readUnsignedInt();
        String[] comments = new String[(int) commentCount];
        for (int i = 0; i < commentCount; i++) {
            comments[i] = s.readString((int) s.readUnsignedInt(), StandardCharsets.UTF_8);
        }
        // The framing byte is consumed only when the second flag is true, because of short-circuit
        // evaluation; otherwise it stays unread in the buffer.
        if (skipFraming && (s.readUnsignedByte() & 1) == 0) {
            throw MediaParseException.create(null, "framing bit expected to be set");
        }
        return new CommentHeader(2, comments);
    }

    /**
     * ListChecks.isRandomAccess picks the wrapper class; both wrappers receive the same list and
     * mapper, and no elements are copied here.
     */
    public static AbstractList createIndexedList(List in, ElementMapper fn) {
        return ListChecks.isRandomAccess(in) ? new RandomAccessMappedList(in, fn) : new SequentialMappedList(in, fn);
    }

    /**
     * Converts KEY=value strings into metadata entries. METADATA_BLOCK_PICTURE values become
     * PictureFrame entries, and every other pair becomes a CommentEntry, in list order.
     * Unparseable strings are logged and skipped. When no entry was produced, null is returned
     * rather than an empty CommentMetadata, for example for an empty list.
     */
    public static CommentMetadata parseVorbisComments(List comments) {
        CommentMetadata vorbisSetup = null;
        ArrayList embeddedPictures = new ArrayList();
        for (int i = 0; i < comments.size(); i++) {
            String vorbisComment = (String) comments.get(i);
            String DEBUG_TAG = DebugTags.DEFAULT_TAG;
            // The limit 2 splits at the first '=' only, so "TITLE=a=b" gives key TITLE and value
            // "a=b", and "TITLE=" gives an empty value. A string with no '=' yields one part and
            // is logged.
            String[] split = vorbisComment.split("=", 2);
            if (split.length != 2) {
                Preconditions2.warn("VorbisUtil", new StringBuilder(vorbisComment.length() + 28).append("Failed to parse Vorbis comment: ").append(vorbisComment).toString());
            } else if (split[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException,
                    // which the RuntimeException handler logs like a picture parse failure, so one
                    // bad picture does not stop the remaining comments.
                    byte[] pictureData = Base64.decode(split[1], 0);
                    PictureFrame pictureFrame = PictureFrame.fromBytes(new ParsableByteArray(pictureData));
                    embeddedPictures.add(pictureFrame);
                } catch (RuntimeException exception) {
                    Preconditions2.warnWithCause("VorbisUtil", "Failed to parse vorbis picture", exception);
                }
            } else {
                embeddedPictures.add(new CommentEntry(split[0], split[1]));
            }
        }
        if (!embeddedPictures.isEmpty()) {
            vorbisSetup = new CommentMetadata(embeddedPictures);
        }
        return vorbisSetup;
    }

    /**
     * Checks a Vorbis header prefix: at least 7 readable bytes, a type byte equal to i, then six
     * fixed marker bytes. With quiet true, a mismatch returns false instead of throwing. Bytes are
     * consumed while checking, so after a mismatch the read position sits just past the byte that
     * failed.
     */
    public static boolean checkIdHeader(int i, ParsableByteArray wrappedData, boolean quiet) throws MediaParseException {
        // 7 is one type byte plus six marker bytes; a shorter buffer is rejected before anything
        // is read, so the position does not move.
        if (wrappedData.bytesLeft() < 7) {
            if (!quiet) {
                String valueOf = String.valueOf(wrappedData.bytesLeft());
                throw MediaParseException.create(null, new StringBuilder(valueOf.length() + 18).append("too short header: ").append(valueOf).toString());
            }
        } else {
            int headerChar;
            if (wrappedData.readUnsignedByte() != i) {
                if (!quiet) {
                    throw MediaParseException.create(null, "expected header type ".concat(String.valueOf(Integer.toHexString(i))));
                }
            } else {
                // The header type is followed by the ASCII characters "vorbis".
                headerChar = wrappedData.readUnsignedByte();
                if (headerChar == 118) {
                    headerChar = wrappedData.readUnsignedByte();
                    if (headerChar == 111) {
                        headerChar = wrappedData.readUnsignedByte();
                        if (headerChar == 114) {
                            headerChar = wrappedData.readUnsignedByte();
                            if (headerChar == 98) {
                                headerChar = wrappedData.readUnsignedByte();
                                if (headerChar == 105) {
                                    headerChar = wrappedData.readUnsignedByte();
                                    if (headerChar == 115) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!quiet) {
                    throw MediaParseException.create(null, "expected characters 'vorbis'");
                }
            }
        }
        return false;
    }

    /**
     * This is a signed byte comparison in which -65 is 0xBF. It is false exactly for 0x80 to 0xBF
     * (-128 to -65), the UTF-8 continuation bytes, and true for everything else. Example: 0xC3 is
     * -61, which is greater than -65, so it counts as a lead byte.
     */
    public static boolean isUtf8LeadByte(byte b) {
        return b > -65;
    }

    // Assembles a string from a permuted integer table at runtime.
    public static String buildString() {
        // Row 0 holds the values that get reordered, rows 1 to 12 are index lists into row 0, and
        // row 13 is the cursor: the active list, the position in it, and a swap temporary.
        int[][] table = new int[][]{
                {202, 1026, 1100, 396, 324, 1080, 192, 609, 555, 888, 72, 432},
                {3, 9, 8, 5},
                {2, 2, 5, 9},
                {4, 6, 1, 9, 2, 11},
                {4, 6, 1, 9, 3, 2, 11, 7, 0, 5, 10},
                {2, 1, 5, 9},
                {1, 9, 2, 5},
                {0, 2, 10, 5, 1, 6, 3, 11, 8, 4},
                {10, 4, 2, 6},
                {1, 10, 2, 3, 5, 9, 7, 4, 11, 6},
                {7, 0, 3, 6},
                {2, 9, 10, 1},
                {7, 1, 10, 6},
                {12, 0, 0}
        };
        // Applies the index lists from row 12 down to row 1, each as consecutive pairs. The row-0
        // entries at list[0] and list[1] are swapped, then those at list[2] and list[3], and so
        // on. An odd-length list leaves its last index unused.
        while (true) {
            int[] head = table[13];
            int idx = head[1];
            int cmd = head[0];
            int[] intermediate = table[cmd];
            if (idx + 1 < intermediate.length) {
                int[] target = table[0];
                head[2] = target[intermediate[idx]];
                int swapIndex = intermediate[idx];
                idx++;
                head[1] = idx;
                target[swapIndex] = target[intermediate[idx]];
                target[table[head[0]][head[1]++]] = head[2];
                continue;
            }
            cmd--;
            head[0] = cmd;
            // Math.sin(Math.PI) is a tiny positive double that truncates to 0, so the loop stops
            // after row 1 has been applied.
            if (cmd <= (int) Math.sin(Math.PI)) {
                break;
            }
            table[13][1] = 0;
        }
        String result = "";
        // Row 4 index 2 serves as a 1-based position counter advanced on each pass. The swap loop
        // writes only rows 0 and 13, so rows 4 and 9 arrive here unchanged and the bound is fixed.
        while (table[4][2] <= table[9][5] + 3) {
            StringBuilder builder = TextUtil.builderOf(result);
            int[] source = table[0];
            int[] tmp = table[4];
            int offset = tmp[2];
            int value = source[offset - 1];
            tmp[2] = offset + 1;
            // Each character is the row-0 entry at that position divided, using integer division,
            // by the 1-based position.
            char ch = (char) (value / offset);
            result = builder.append(ch).toString();
        }
        return result;
    }

    /**
     * Puts DefaultTextFlag.DEFAULT in both flag slots of the spec; w, the constant 1 and fontId go
     * to the paragraph itself.
     */
    public static TextParagraph createPipelineRequest(String uri, ParagraphStyler textStyle, long fontId, LayoutDirection layoutDirection, Placeholder placeholder, int w, int h) {
        return new TextParagraph(new ParagraphSpec(uri, textStyle, DefaultTextFlag.DEFAULT, DefaultTextFlag.DEFAULT, placeholder, layoutDirection), w, 1, fontId);
    }

    /**
     * Reports the whole text to an input method. startOffset 0 with partialStartOffset -1 marks a
     * full snapshot rather than a partial change, and both selection ends are unpacked from one
     * packed long.
     */
    public static final ExtractedText toExtractedText(EditingValue value) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = value.annotated.text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = value.annotated.text.length();
        extractedText.partialStartOffset = -1;
        long j = value.selection;
        extractedText.selectionStart = SelectionRange.start(j);
        extractedText.selectionEnd = SelectionRange.end(j);
        // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text contains no
        // newline.
        boolean singleLine = !StringUtils2.contains(value.annotated.text, '\n');
        extractedText.flags = singleLine ? 1 : 0;
        return extractedText;
    }

    /**
     * Flattens a filter tree. Field filters come back unchanged, and a single-child composite
     * collapses to its simplified child, so AND(OR(a)) becomes a. When some child is composite,
     * every child is simplified and those sharing the parent's operator are spliced into one
     * level. A composite with no composite children, including an empty one, is returned as the
     * same object.
     */
    public static QueryFilter simplifyFilter(QueryFilter filter) {
        validateFilter(filter);
        QueryFilter adapted = filter;
        if (filter instanceof FieldQueryFilter) {
            return filter;
        }

        CompositeQueryFilter compositeFilter = (CompositeQueryFilter) adapted;
        ArrayList list = compositeFilter.filters;
        int op = compositeFilter.operator;
        List unmodifiableList = Collections.unmodifiableList(list);

        if (unmodifiableList.size() == 1) {
            QueryFilter child = (QueryFilter) unmodifiableList.get(0);
            return simplifyFilter(child);
        }

        // Only nested composites need flattening.
        ArrayList list2 = compositeFilter.filters;
        Iterator iter = list2.iterator();
        // The loop only looks for the first composite child. Once one is found, the whole list is
        // rebuilt and the method returns, so later children are not inspected here.
        while (true) {
            if (!iter.hasNext()) {
                break;
            }
            QueryFilter current = (QueryFilter) iter.next();
            if (!(current instanceof CompositeQueryFilter)) {
                continue;
            }

            ArrayList newList = new ArrayList();
            Iterator itr2 = unmodifiableList.iterator();
            while (itr2.hasNext()) {
                QueryFilter subIter = (QueryFilter) itr2.next();
                // Every child is simplified first, not only the composite one, so inner
                // single-child composites collapse before operators are compared.
                QueryFilter simplified = simplifyFilter(subIter);
                newList.add(simplified);
            }

            ArrayList flattenedList = new ArrayList();
            Iterator secondIter = newList.iterator();
            while (secondIter.hasNext()) {
                QueryFilter f = (QueryFilter) secondIter.next();
                if (f instanceof FieldQueryFilter) {
                    flattenedList.add(f);
                } else {
                    boolean isComposite = f instanceof CompositeQueryFilter;
                    if (isComposite) {
                        CompositeQueryFilter castComposite = (CompositeQueryFilter) f;
                        int innerOp = castComposite.operator;
                        // Example: AND(a, AND(b, c), OR(d, e)) becomes AND(a, b, c, OR(d, e));
                        // only a child whose operator StringUtils.isSame matches the parent's is
                        // spliced in.
                        boolean opMatch = StringUtils.isSame(innerOp, op);

                        if (opMatch) {
                            List unmodifiableList3 = Collections.unmodifiableList(castComposite.filters);
                            flattenedList.addAll(unmodifiableList3);
                        } else {
                            flattenedList.add(f);
                        }
                    }
                }
            }

            // Splicing an empty composite can shrink the list, e.g. OR(a, OR()) leaves [a], so a
            // single survivor is returned bare instead of wrapped.
            if (flattenedList.size() == 1) {
                return (QueryFilter) flattenedList.get(0);
            }

            CompositeQueryFilter newComposite = new CompositeQueryFilter(op, flattenedList);
            return newComposite;
        }
        return compositeFilter;
    }

    /**
     * Combines a field filter with a composite under AND. A conjunction is copied with the field
     * appended last, keeping its operator, so a with AND(b, c) gives AND(b, c, a) and the input
     * list is not modified. Otherwise each child is ANDed with the field through andFilters and
     * the results are joined under operator 2, so a with OR(b, c) gives OR(AND(a, b), AND(a, c)).
     */
    public static CompositeQueryFilter distributeFieldOverComposite(FieldQueryFilter fieldFilter, CompositeQueryFilter composite) {
        CompositeQueryFilter compositeFilter = composite;
        boolean conjunction = composite.isConjunction();
        ArrayList list = compositeFilter.filters;
        if (conjunction) {
            ArrayList arrayList = new ArrayList(list);
            List singletonList = Collections.singletonList(fieldFilter);
            arrayList.addAll(singletonList);
            CompositeQueryFilter result = new CompositeQueryFilter(compositeFilter.operator, arrayList);
            return result;
        }
        ArrayList list3 = new ArrayList();
        Iterator iterator2 = Collections.unmodifiableList(list).iterator();
        while (iterator2.hasNext()) {
            QueryFilter filterObj = (QueryFilter) iterator2.next();
            QueryFilter newFilter = MiscUtils.andFilters(fieldFilter, filterObj);
            list3.add(newFilter);
        }
        CompositeQueryFilter result = new CompositeQueryFilter(2, list3);
        compositeFilter = result;
        return compositeFilter;
    }

    /**
     * Returns the simplified conjunction of two filters. Two fields become AND(f1, f2) under
     * operator 1, and a field paired with a composite goes through distributeFieldOverComposite.
     * Two composites are merged into one list when both are conjunctions; otherwise each child of
     * one is recursively ANDed with the other whole composite.
     */
    public static QueryFilter andFilters(QueryFilter f1, QueryFilter f2) {
        validateFilter(f1);
        validateFilter(f2);
        boolean f1Leaf = f1 instanceof FieldQueryFilter;
        boolean f2Leaf = f2 instanceof FieldQueryFilter;
        CompositeQueryFilter composite;

        if (f1Leaf && f2Leaf) {
            FieldQueryFilter leaf1 = (FieldQueryFilter) f1;
            FieldQueryFilter leaf2 = (FieldQueryFilter) f2;
            Object[] elements = new QueryFilter[2];
            elements[0] = leaf1;
            elements[1] = leaf2;
            List asList = Arrays.asList((QueryFilter[]) elements);
            composite = new CompositeQueryFilter(1, asList);

        } else if (f1Leaf && f2 instanceof CompositeQueryFilter) {
            FieldQueryFilter leaf1 = (FieldQueryFilter) f1;
            composite = (CompositeQueryFilter) f2;
            composite = MiscUtils.distributeFieldOverComposite(leaf1, composite);

        } else if (f1 instanceof CompositeQueryFilter && f2Leaf) {
            FieldQueryFilter leaf2 = (FieldQueryFilter) f2;
            composite = (CompositeQueryFilter) f1;
            composite = MiscUtils.distributeFieldOverComposite(leaf2, composite);

        } else {
            CompositeQueryFilter comp1 = (CompositeQueryFilter) f1;
            CompositeQueryFilter comp2 = (CompositeQueryFilter) f2;

            List list1 = comp1.filters;
            int op = comp1.operator;
            List unmodifiable1 = Collections.unmodifiableList(list1);
            boolean empty = true;
            // empty ends up true only when both composites have children; an empty composite on
            // either side fails the hard assertion.
            if (unmodifiable1.isEmpty() || Collections.unmodifiableList(comp2.filters).isEmpty()) {
                empty = false;
            }
            Assertions.hardAssert(empty, "Found an empty composite filter");

            boolean bothConj = comp1.isConjunction() && comp2.isConjunction();
            if (bothConj) {
                List list2 = Collections.unmodifiableList(comp2.filters);
                ArrayList listCopy = new ArrayList(comp1.filters);
                listCopy.addAll(list2);
                composite = new CompositeQueryFilter(op, listCopy);
            } else {
                // If comp1 has operator 2, its children are distributed over comp2; otherwise
                // comp2's children are distributed over comp1. Example: AND(a, b) with OR(c, d)
                // becomes OR(AND(a, b, c), AND(a, b, d)), since andFilters(c, AND(a, b)) appends c
                // to the conjunction.
                CompositeQueryFilter left = (op == 2) ? comp1 : comp2;
                CompositeQueryFilter right = (op == 2) ? comp2 : comp1;

                List rightList = Collections.unmodifiableList(left.filters);
                ArrayList mappedList = new ArrayList();
                Iterator rightIter = rightList.iterator();
                while (rightIter.hasNext()) {
                    Object rightObj = rightIter.next();
                    QueryFilter rightFilter = (QueryFilter) rightObj;
                    QueryFilter andResult = MiscUtils.andFilters(rightFilter, right);
                    mappedList.add(andResult);
                }
                composite = new CompositeQueryFilter(2, mappedList);
            }
        }
        QueryFilter simplified = MiscUtils.simplifyFilter(composite);
        return simplified;
    }

    /**
     * Accepts only FieldQueryFilter and CompositeQueryFilter instances. Anything else fails the
     * hard assertion, including null, because instanceof is false for null. simplifyFilter,
     * andFilters, toDisjunctiveNormalForm and expandKeyFilters call it on their inputs first.
     */
    public static void validateFilter(QueryFilter filter) {
        boolean valid = filter instanceof FieldQueryFilter || filter instanceof CompositeQueryFilter;
        Assertions.hardAssert(valid, "Only field filters and composite filters are accepted.");
    }

    /**
     * Rewrites a filter tree as a disjunction of conjunctions of field filters. Children are
     * converted first and the rebuilt composite, keeping its operator, is simplified. If the
     * result is still not in DNF, the asserts require a conjunction of at least two children.
     * andFilters is then folded across those children from left to right to move the disjunctions
     * outward.
     */
    public static QueryFilter toDisjunctiveNormalForm(QueryFilter input) {
        validateFilter(input);
        QueryFilter filter = input;
        if (input instanceof FieldQueryFilter) {
            return input;
        }

        CompositeQueryFilter composite = (CompositeQueryFilter) filter;
        if (Collections.unmodifiableList(composite.filters).size() == 1) {
            // A single-child composite is replaced by its child's DNF, so AND(OR(a, b)) yields
            // OR(a, b).
            List list = input.getFilters();
            return MiscUtils.toDisjunctiveNormalForm((QueryFilter) list.get(0));
        }

        ArrayList list2 = new ArrayList();
        Iterator childIterator = Collections.unmodifiableList(composite.filters).iterator();
        while (childIterator.hasNext()) {
            Object childObj = childIterator.next();
            QueryFilter child = (QueryFilter) childObj;
            QueryFilter childDnf = MiscUtils.toDisjunctiveNormalForm(child);
            list2.add(childDnf);
        }

        int mode = composite.operator;

        CompositeQueryFilter newComposite = new CompositeQueryFilter(mode, list2);
        filter = MiscUtils.simplifyFilter(newComposite);

        if (!MiscUtils.isDnf(filter)) {
            boolean compositeTest = filter instanceof CompositeQueryFilter;
            Assertions.hardAssert(compositeTest, "field filters are already in DNF form.");

            CompositeQueryFilter finalComposite = (CompositeQueryFilter) filter;
            boolean outerTest2 = finalComposite.isConjunction();
            List outerList = finalComposite.filters;
            Assertions.hardAssert(outerTest2, "Disjunction of filters all of which are already in DNF form is itself in DNF form.");

            List outerUnmodList = Collections.unmodifiableList(outerList);
            boolean sizeCheck = outerUnmodList.size() > 1;
            Assertions.hardAssert(sizeCheck, "Single-filter composite filters are already in DNF form.");

            List listCopy = Collections.unmodifiableList(outerList);
            QueryFilter firstElem = (QueryFilter) listCopy.get(0);

            // Distribute the conjunction over its members one by one.
            int i = 1;
            // Example: AND(a, OR(b, c)) folds as andFilters(a, OR(b, c)) = OR(AND(a, b), AND(a,
            // c)); with more children, each further child is ANDed into that running result.
            QueryFilter resultDnf = firstElem;
            List list6 = outerList;
            while (i < Collections.unmodifiableList(list6).size()) {
                List currentList2 = Collections.unmodifiableList(list6);
                Object listObj = currentList2.get(i);
                QueryFilter element = (QueryFilter) listObj;
                resultDnf = MiscUtils.andFilters(resultDnf, element);
                i += 1;
            }
            filter = resultDnf;
        }
        return filter;
    }

    /**
     * Replaces every KeyInFilter in the tree by an operator-2 composite of EQUAL filters on the
     * same field, one per listed value in list order. Each composite is rebuilt as a new object
     * with its original operator, and other field filters are returned as they are. Example: a key
     * filter over [k1, k2] becomes OR(field == k1, field == k2); an empty value list gives an
     * empty composite.
     */
    public static QueryFilter expandKeyFilters(QueryFilter input) {
        validateFilter(input);
        ArrayList result = new ArrayList();
        if (!(input instanceof FieldQueryFilter)) {
            QueryFilter filter = input;
            CompositeQueryFilter composite = (CompositeQueryFilter) filter;
            Iterator iterator = Collections.unmodifiableList(composite.filters).iterator();
            while (iterator.hasNext()) {
                Object itemObj = iterator.next();
                QueryFilter item = (QueryFilter) itemObj;
                QueryFilter expanded = MiscUtils.expandKeyFilters(item);
                result.add(expanded);
            }
            composite = new CompositeQueryFilter(composite.operator, result);
            return composite;
        }

        if (!(input instanceof KeyInFilter)) {
            QueryFilter filter = input;
            return filter;
        }

        // Rewrite the key filter as a disjunction of equality filters.
        FieldQueryFilter keyFilter = (KeyInFilter) input;
        List keysList = keyFilter.value.getArrayValue().getValuesList();
        Iterator itr2 = keysList.iterator();
        while (itr2.hasNext()) {
            Object nnObj = itr2.next();
            FilterValue docKey = (FilterValue) nnObj;
            FieldQueryFilter fieldFilter = FieldQueryFilter.create(keyFilter.field, FilterOperator.EQUAL, docKey);
            result.add(fieldFilter);
        }

        CompositeQueryFilter compositeFilter = new CompositeQueryFilter(2, result);
        return compositeFilter;
    }

    /**
     * Deletes children depth-first before the directory itself, since File.delete fails on a
     * non-empty directory. Child results are ignored, and the return value only reports whether
     * the given file or directory was removed.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read; then only the final delete
            // is attempted.
            if (files != null) {
                File[] items = files;
                for (File item : items) {
                    MiscUtils.deleteRecursively(item);
                }
            }
        }
        return file.delete();
    }

    /**
     * Searches the modifier chain for the first SemanticsModifierNode whose mergesDescendants() is
     * true, including nodes reached through delegating nodes, and returns null when none is found.
     * Only nodes whose kindSet has flag 8 are examined, and a head whose aggregateKindSet lacks
     * flag 8 returns null at once.
     */
    public static final SemanticsModifierNode findFirstAvailableNode(LayoutElement layoutElement) {
        ModifierNode currentNode = layoutElement.chain.head;
        if ((currentNode.aggregateKindSet & 8) == 0) {
            return null;
        }

        ModifierNode delegate = null;
        // Depth-first walk over the chain and its delegates.
        search:
        for (; currentNode != null; currentNode = currentNode.child) {
            if ((currentNode.kindSet & 8) != 0) {
                ModifierNode candidate = currentNode;
                NodeStack nodeQueue = null;
                while (candidate != null) {
                    if (candidate instanceof SemanticsModifierNode) {
                        // A semantics node that does not merge descendants is neither returned nor
                        // expanded; the search moves on to the next stacked node.
                        if (((SemanticsModifierNode) candidate).mergesDescendants()) {
                            delegate = candidate;
                            break search;
                        }
                    } else if ((candidate.kindSet & 8) != 0 && candidate instanceof DelegatingModifierNode) {
                        ModifierNode child = ((DelegatingModifierNode) candidate).delegate;
                        int count = 0;
                        for (; child != null; child = child.child) {
                            if ((child.kindSet & 8) != 0) {
                                if (++count == 1) {
                                    candidate = child;
                                } else {
                                    if (nodeQueue == null) {
                                        nodeQueue = new NodeStack(new ModifierNode[16]);
                                    }
                                    // When a second flagged delegate turns up, the first one, held
                                    // in candidate, is pushed as well, so all siblings wait on the
                                    // stack together.
                                    if (candidate != null) {
                                        nodeQueue.add(candidate);
                                        candidate = null;
                                    }
                                    nodeQueue.add(child);
                                }
                            }
                        }
                        if (count == 1) {
                            continue;
                        }
                    }
                    candidate = ViewModelRefresher.pop(nodeQueue);
                }
            }
            // This is checked after each node: once aggregateKindSet lacks flag 8, the walk stops
            // without visiting later nodes.
            if ((currentNode.aggregateKindSet & 8) == 0) {
                break;
            }
        }
        return (SemanticsModifierNode) delegate;
    }

    /**
     * Runs the same walk as findFirstAvailableNode, but stops at the first SemanticsModifierNode
     * regardless of merging. It then builds a SemanticsEntry from that node's node field,
     * openDelegate, the layout element and its collapsed config, or a new SemanticsConfig when
     * that is null.
     */
    public static final SemanticsEntry findDelegateNode(LayoutElement layoutElement, boolean openDelegate) {
        ModifierNode currentNode = layoutElement.chain.head;
        ModifierNode delegate = null;
        if ((currentNode.aggregateKindSet & 8) != 0) {
            // Depth-first walk over the chain and its delegates.
            search:
            for (; currentNode != null; currentNode = currentNode.child) {
                if ((currentNode.kindSet & 8) != 0) {
                    ModifierNode candidate = currentNode;
                    NodeStack nodeQueue = null;
                    while (candidate != null) {
                        if (candidate instanceof SemanticsModifierNode) {
                            delegate = candidate;
                            break search;
                        }
                        if ((candidate.kindSet & 8) != 0 && candidate instanceof DelegatingModifierNode) {
                            ModifierNode child = ((DelegatingModifierNode) candidate).delegate;
                            int count = 0;
                            for (; child != null; child = child.child) {
                                if ((child.kindSet & 8) != 0) {
                                    if (++count == 1) {
                                        candidate = child;
                                    } else {
                                        if (nodeQueue == null) {
                                            nodeQueue = new NodeStack(new ModifierNode[16]);
                                        }
                                        if (candidate != null) {
                                            nodeQueue.add(candidate);
                                            candidate = null;
                                        }
                                        nodeQueue.add(child);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        candidate = ViewModelRefresher.pop(nodeQueue);
                    }
                }
                if ((currentNode.aggregateKindSet & 8) == 0) {
                    break;
                }
            }
        }

        // With no match, delegate is still null; if Checks.checkNotNull does not throw, the .node
        // access below throws NullPointerException.
        Checks.checkNotNull(delegate);
        ModifierNode delegate2 = ((ModifierNode) (SemanticsModifierNode) delegate).node;
        SemanticsConfig sharedDelegates = layoutElement.collapsedConfig();
        if (sharedDelegates == null) {
            sharedDelegates = new SemanticsConfig();
        }
        SemanticsEntry delegateNode = new SemanticsEntry(delegate2, openDelegate, layoutElement, sharedDelegates);
        SemanticsEntry result = delegateNode;
        return result;
    }

    // Packs two floats into the high and low 32 bits of a long.
    public static final long packFloats(float high, float low) {
        long highBits = (long) Float.floatToRawIntBits(high);
        long lowBits = (long) Float.floatToRawIntBits(low);
        // lowBits is masked because widening an int to long sign-extends, so a negative low float
        // would otherwise set all 32 high bits. Example: packFloats(1f, -1f) gives
        // 0x3F800000BF800000.
        long combined = (highBits << 32) | (lowBits & 0xFFFFFFFFL);
        int shift = OffsetValues.defaultValue;
        return combined;
    }

    /**
     * Uses the same layout as packFloats; reverse it with Float.intBitsToFloat((int) (v >>> 32))
     * for high and Float.intBitsToFloat((int) v) for low.
     */
    public static final long packFloatsAlt(float high, float low) {
        long highBits = (long) Float.floatToRawIntBits(high);
        long lowBits = (long) Float.floatToRawIntBits(low);
        long combined = (highBits << 32) | (lowBits & 0xFFFFFFFFL);
        return combined;
    }

    /**
     * Reports whether a filter is already in DNF. That holds for a field filter, a conjunction
     * with no composite children, or an operator-2 composite whose children are field filters or
     * such flat conjunctions. Example: OR(a, AND(b, c)) passes, while AND(a, OR(b, c)) and OR(a,
     * OR(b, c)) do not. An empty conjunction or empty operator-2 composite passes.
     */
    public static boolean isDnf(QueryFilter filter) {
        if (filter instanceof FieldQueryFilter) {
            return true;
        }

        boolean isComposite = filter instanceof CompositeQueryFilter;
        // A conjunction without nested composites is in DNF.
        if (isComposite) {
            CompositeQueryFilter compositeFilter1 = (CompositeQueryFilter) filter;
            boolean hasNestedComposite = false;
            for (Object child : compositeFilter1.filters) {
                if (child instanceof CompositeQueryFilter) {
                    hasNestedComposite = true;
                    break;
                }
            }
            if (!hasNestedComposite && compositeFilter1.isConjunction()) {
                return true;
            }
        }

        // A disjunction of field filters and flat conjunctions is in DNF.
        if (isComposite) {
            CompositeQueryFilter compositeFilter2 = (CompositeQueryFilter) filter;
            if (compositeFilter2.operator == 2) {
                Iterator iterator3 = Collections.unmodifiableList(compositeFilter2.filters).iterator();
                while (iterator3.hasNext()) {
                    QueryFilter child3 = (QueryFilter) iterator3.next();
                    if (child3 instanceof FieldQueryFilter) {
                        continue;
                    }
                    if (!(child3 instanceof CompositeQueryFilter)) {
                        return false;
                    }
                    CompositeQueryFilter childComposite = (CompositeQueryFilter) child3;
                    boolean nested = false;
                    for (Object grandChild : childComposite.filters) {
                        if (grandChild instanceof CompositeQueryFilter) {
                            nested = true;
                            break;
                        }
                    }
                    if (nested || !childComposite.isConjunction()) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the Android View hosting an attached modifier node. The node is mapped to its layout
     * element, and ViewLookup supplies the view. The argument must be a ModifierNode, or the first
     * cast throws ClassCastException; a detached node is reported through failIllegalState before
     * any lookup.
     */
    public static final View requireView(AttachableNode attachableNode) {
        ModifierNode findModifierNode = (ModifierNode) attachableNode;
        boolean isAttached = findModifierNode.node.attached;
        if (!isAttached) {
            PreconditionsKt.failIllegalState("Cannot get View because the Modifier node is not currently attached.");
        }
        LayoutElement composeView = ViewModelRefresher.requireLayoutElement(attachableNode);
        View result = (View) ViewLookup.viewOf(composeView);
        return result;
    }

    /**
     * Splits on single spaces, upper-cases each word's first character and lower-cases the rest in
     * the default locale, then joins with one space. Empty pieces from repeated spaces are
     * dropped, so "hELLO  wORLD" becomes "Hello World". Tabs do not split words, and an empty
     * input gives an empty string.
     */
    public static String capitalizeWords(String input) {
        String[] words = input.split(" ");
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < words.length) {
            String word = words[i];
            if (!word.isEmpty()) {
                String capitalizedFirst = word.substring(0, 1).toUpperCase();
                String restLower = word.substring(1).toLowerCase();
                result.append(capitalizedFirst).append(restLower).append(" ");
            }
            i = i + 1;
        }
        return result.toString().trim();
    }

    /**
     * Visits a directory tree depth-first: preVisitDirectory before a directory's entries,
     * visitFile for each non-directory, recursion into subdirectories, and postVisitDirectory
     * after all entries. Entries arrive in File.listFiles order, which is unspecified.
     */
    public static void walkFiles(File dir, FileTreeVisitor visitor) {
        visitor.preVisitDirectory(dir);
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory or a plain file; the pre and post
        // callbacks still run for it, with nothing in between.
        if (files != null) {
            File[] list = files;
            for (File f : list) {
                if (f.isDirectory()) {
                    MiscUtils.walkFiles(f, visitor);
                } else {
                    visitor.visitFile(f);
                }
            }
        }
        visitor.postVisitDirectory(dir);
    }

    /**
     * Sets up Fresco. It records the first call in initialized and, when no native loader is set
     * up yet, loads native code through NativeCodeInitializer.init by reflection. It then
     * registers a PipelineConfig built from the application context and stores a new
     * PipelineSupplier in frescoPipeline. A repeated call logs a warning at priority 5 and then
     * runs these steps again.
     */
    public static void initFresco(MyApplication provider) {
        FlowUtils.markTrace();

        if (initialized) {
            boolean enabled = LogConfig.instance.isLoggable(5);
            if (enabled) {
                Logging.log(MiscUtils.class.getSimpleName(), 5, "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
            }
        } else {
            initialized = true;
        }

        boolean initialized2 = AppHelpers.isNativeLoaderInitialized();
        if (!initialized2) {
            FlowUtils.markTrace();
            try {
                // The class is looked up by name at runtime. If it is absent, lacks init(Context),
                // cannot be accessed, or init throws, the matching catch installs a
                // SystemLibraryLoader instead.
                Class nativeCodeInitializer = Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer");
                Method initMethod = nativeCodeInitializer.getMethod("init", Context.class);
                Object[] args = new Object[1];
                args[0] = provider;
                initMethod.invoke(null, args);
            } catch (ClassNotFoundException e) {
                AppHelpers.initNativeLoader(new SystemLibraryLoader(0));
            } catch (IllegalAccessException e) {
                AppHelpers.initNativeLoader(new SystemLibraryLoader(0));
            } catch (InvocationTargetException e) {
                AppHelpers.initNativeLoader(new SystemLibraryLoader(0));
            } catch (NoSuchMethodException e) {
                AppHelpers.initNativeLoader(new SystemLibraryLoader(0));
            } finally {
                FlowUtils.markTrace();
            }
        }

        Context context = provider.getApplicationContext();

        // Holding the PipelineRegistry class lock keeps building and registering the config from
        // interleaving with other code that synchronizes on that class.
        synchronized (PipelineRegistry.class) {
            FlowUtils.markTrace();
            Checks.requireNotNull("context", context);
            PipelineConfigBuilder bcfg = new PipelineConfigBuilder(context);
            PipelineConfig builtConfig = new PipelineConfig(bcfg);
            PipelineRegistry.initialize(builtConfig);
            FlowUtils.markTrace();
        }

        FlowUtils.markTrace();

        // Each call creates a fresh supplier, so a repeated initFresco discards the earlier one.
        SimpleDraweeView.N = frescoPipeline = new PipelineSupplier(context, 26);

        FlowUtils.markTrace();
        FlowUtils.markTrace();
    }

    /**
     * Inverts the 4x4 matrix in a into b using 2x2 sub-determinants. It returns false and leaves b
     * untouched when either array has fewer than 16 entries or the determinant is exactly 0.
     * Row-major and column-major layouts both work, because inverting the transpose gives the
     * transpose of the inverse.
     */
    public static final boolean invertMatrix4x4(float[] a, float[] b) {
        if (a.length < 16 || b.length < 16) return false;

        // All inputs are copied to locals before any write, so a and b may be the same array.
        float a0 = a[0], a1 = a[1], a2 = a[2], a3 = a[3];
        float a4 = a[4], a5 = a[5], a6 = a[6], a7 = a[7];
        float a8 = a[8], a9 = a[9], a10 = a[10], a11 = a[11];
        float a12 = a[12], a13 = a[13], a14 = a[14], a15 = a[15];

        float b00 = a0 * a5 - a1 * a4;
        float b01 = a0 * a6 - a2 * a4;
        float b02 = a0 * a7 - a3 * a4;
        float b03 = a1 * a6 - a2 * a5;
        float b04 = a1 * a7 - a3 * a5;
        float b05 = a2 * a7 - a3 * a6;
        float b06 = a8 * a13 - a9 * a12;
        float b07 = a8 * a14 - a10 * a12;
        float b08 = a8 * a15 - a11 * a12;
        float b09 = a9 * a14 - a10 * a13;
        float b10 = a9 * a15 - a11 * a13;
        float b11 = a10 * a15 - a11 * a14;

        float det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07);
        // Only an exact zero is rejected; nearly singular matrices still invert, giving very large
        // entries. For the identity, only b00 and b11 are nonzero (both 1), so det is 1 and b
        // receives the identity.
        if (det == 0) return false;

        float invDet = 1.0f / det;

        b[0]  = (a7 * b09 + (a5 * b11 - a6 * b10)) * invDet;
        b[1]  = (a2 * b10 + -a1 * b11 - a3 * b09) * invDet;
        b[2]  = (a15 * b03 + (a13 * b05 - a14 * b04)) * invDet;
        b[3]  = (a10 * b04 + -a9 * b05 - a11 * b03) * invDet;
        b[4]  = (a6 * b08 + -a4 * b11 - a7 * b07) * invDet;
        b[5]  = (a3 * b07 + (b11 * a0 - a2 * b08)) * invDet;
        b[6]  = (a14 * b02 + -a12 * b05 - a15 * b01) * invDet;
        b[7]  = (a11 * b01 + (b05 * a8 - a10 * b02)) * invDet;
        b[8]  = (a7 * b06 + (a4 * b10 - a5 * b08)) * invDet;
        b[9]  = (b08 * a1 + -a0 * b10 - a3 * b06) * invDet;
        b[10] = (a15 * b00 + (a12 * b04 - a13 * b02)) * invDet;
        b[11] = (b02 * a9 + -a8 * b04 - a11 * b00) * invDet;
        b[12] = (a5 * b07 + -a4 * b09 - a6 * b06) * invDet;
        b[13] = (a2 * b06 + (a0 * b09 - a1 * b07)) * invDet;
        b[14] = (a13 * b01 + -a12 * b03 - a14 * b00) * invDet;
        b[15] = (a10 * b00 + (a8 * b03 - a9 * b01)) * invDet;

        return true;
    }
}

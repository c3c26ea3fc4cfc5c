/*
 * Tests constants of MediaCodecFilter and MediaCodecDecoderFilter, each filling several roles:
 * scoring codec names, testing text spans and creating extractors. They also read a version from
 * ApplicationInfo, iterate, select from and match trees, and send start or stop to a session
 * handler. Robolectric supplies the application context and the Android classes.
 */
package app.datatransport.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import audio.FrameExtractor;
import bigtree.BigBranch;
import bigtree.BigNode;
import bigtree.BigTree;
import codec.CodecInfo;
import extractor.Extractor;
import sessions.SessionEvents;
import spans.MarkerSpan;
import stream.HeaderExtractor;
import stream.PacketExtractor;
import stream.SyncFrameExtractor;
import tree.Branch;
import tree.Node;
import tree.Tree;
import util.Device;
import video.TagExtractor;

@RunWith(RobolectricTestRunner.class)
public class MediaCodecFiltersTest {

    @Test
    public void codecFilterScoresTestsSpansAndMakesExtractorsById() {
        // DEFAULT scores the OMX.google AAC decoder 1 and the c2.android one 0.
        assertEquals(1, MediaCodecFilter.DEFAULT.score(new CodecInfo("OMX.google.aac.decoder")));
        assertEquals(0, MediaCodecFilter.DEFAULT.score(new CodecInfo("c2.android.aac.decoder")));
        // Size spans, absolute or relative, pass DEFAULT's span test, while a colour span does
        // not.
        assertTrue(MediaCodecFilter.DEFAULT.test(new AbsoluteSizeSpan(12)));
        assertTrue(MediaCodecFilter.DEFAULT.test(new RelativeSizeSpan(2f)));
        assertFalse(MediaCodecFilter.DEFAULT.test(new ForegroundColorSpan(0)));
        assertTrue(MediaCodecFilter.FILTER_6.create(null, null)[0] instanceof FrameExtractor);
        assertTrue(MediaCodecFilter.FILTER_7.create(null, null)[0] instanceof TagExtractor);
        Extractor[] first = MediaCodecFilter.FILTER_1.create(null, null);
        assertTrue(first[0] instanceof HeaderExtractor);
        // FILTER_1 builds a new HeaderExtractor on each call rather than reusing one.
        assertNotSame(first[0], MediaCodecFilter.FILTER_1.create(null, null)[0]);
    }

    @Test
    public void decoderFilterScoresTestsSpansAndMakesExtractorsById() {
        MediaCodecDecoderFilter filter = MediaCodecDecoderFilter.FILTER_1;
        CodecInfo mtk = new CodecInfo("OMX.MTK.AUDIO.DECODER.RAW");
        assertEquals(1, filter.score(new CodecInfo("OMX.google.opus.decoder")));
        // For opus, FILTER_1 scores the OMX.google and c2.android decoders alike at 1.
        assertEquals(1, filter.score(new CodecInfo("c2.android.opus.decoder")));
        assertEquals(0, filter.score(mtk));
        int sdk = Device.SDK_INT;
        // With SDK_INT forced to 25, the MTK raw decoder drops from 0 to -1. The finally block
        // restores the static value so other tests see the real level.
        Device.SDK_INT = 25;
        try {
            assertEquals(-1, filter.score(mtk));
        } finally {
            Device.SDK_INT = sdk;
        }
        // FILTER_1 rejects a MarkerSpan yet accepts the colour span that DEFAULT rejects.
        assertFalse(filter.test(new MarkerSpan()));
        assertTrue(filter.test(new ForegroundColorSpan(0)));
        // FILTER_3 creates no extractors: an empty array, not null.
        assertEquals(0, MediaCodecDecoderFilter.FILTER_3.create(null, null).length);
        assertTrue(MediaCodecDecoderFilter.FILTER_4.create(null, null)[0] instanceof SyncFrameExtractor);
        PacketExtractor packets = (PacketExtractor) MediaCodecDecoderFilter.FILTER_5.create(null, null)[0];
        // The packet extractor from FILTER_5 is built with mode 1, flags 0 and 112800 search
        // bytes.
        assertArrayEquals(new int[] {1, 0, 112800}, new int[] {packets.mode, packets.flags, packets.searchBytes});
    }

    @Test
    public void versionsComeFromTheApplicationInfo() {
        Context context = RuntimeEnvironment.getApplication();
        // The two filters read different values from the same ApplicationInfo, here "21" and "34".
        assertEquals("21", MediaCodecFilter.DEFAULT.extract(context));
        assertEquals("34", MediaCodecDecoderFilter.FILTER_1.extract(context));
        Context noInfo = new ContextWrapper(context) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return null;
            }
        };
        // A null ApplicationInfo makes both return an empty string instead of throwing.
        assertEquals("", MediaCodecFilter.DEFAULT.extract(noInfo));
        assertEquals("", MediaCodecDecoderFilter.FILTER_1.extract(noInfo));
    }

    @Test
    public void treeStepsIterateSelectAndMatch() {
        Node first = new Node(1, true, null);
        Node second = new Node(2, true, null);
        Branch branch = new Branch(first, second);
        // Iterating a branch, or a tree built on it, yields its two nodes in order.
        assertEquals(List.of(first, second), toList(MediaCodecFilter.DEFAULT.iterator(false, false, branch)));
        assertEquals(List.of(first, second), toList(MediaCodecDecoderFilter.FILTER_1.iterator(false, false, new Tree(branch))));
        // select(tree, 1) returns the second node itself, not a copy.
        assertSame(second, MediaCodecFilter.DEFAULT.select(new Tree(branch), 1));

        BigTree one = new BigTree(new BigBranch(new BigNode(3, true, null), new BigNode(4, true, null)));
        BigTree two = new BigTree(new BigBranch(new BigNode(3, false, "x"), new BigNode(5, true, null)));
        // Trees one and two match at position 0, where both keys are 3 despite different flags and
        // payloads, but not at position 1, where the keys are 4 and 5.
        assertTrue(MediaCodecDecoderFilter.FILTER_1.matches(one, two, 0));
        assertFalse(MediaCodecDecoderFilter.FILTER_1.matches(one, two, 1));
    }

    @Test
    public void consumersStartAndStopTheSession() {
        List<String> events = new ArrayList<>();
        SessionEvents.Handler handler = new SessionEvents.Handler() {
            @Override
            public void onStarted() {
                events.add("started");
            }

            @Override
            public void onStopped() {
                events.add("stopped");
            }
        };
        MediaCodecFilter.DEFAULT.accept(handler);
        MediaCodecDecoderFilter.FILTER_1.accept(handler);
        // DEFAULT's accept calls onStarted and FILTER_1's calls onStopped, in that order.
        assertEquals(List.of("started", "stopped"), events);
    }

    private static List<Object> toList(Iterator<?> iterator) {
        List<Object> list = new ArrayList<>();
        iterator.forEachRemaining(list::add);
        return list;
    }
}

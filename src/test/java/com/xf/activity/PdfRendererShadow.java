package com.xf.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for Android's PdfRenderer, which Robolectric lacks (a PDF renderer is not rebuilt): it reads the file it is
 * handed plainly, its pages being the objects of /Type /Page and each page's size in points its /MediaBox (else the
 * one of the nearest /Parent that has it), and renders every page as a blank white page. A file without the %PDF-
 * header, or with no page of a known size, is refused with the IOException the real one throws. Only what PdfActivity
 * calls is here. Registered, with its page, for the tests and the start in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    private static final Pattern OBJECT = Pattern.compile("(\\d+\\s+\\d+)\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)]");
    private static final Pattern PARENT = Pattern.compile("/Parent\\s+(\\d+\\s+\\d+)\\s+R");

    @RealObject
    private PdfRenderer renderer;
    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String pdf;
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(input)) {
            pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        if (pdf.startsWith("%PDF-")) {
            Map<String, String> objects = new LinkedHashMap<>();
            Matcher m = OBJECT.matcher(pdf);
            while (m.find()) objects.put(m.group(1).replaceAll("\\s+", " "), m.group(2));
            for (String object : objects.values()) if (PAGE.matcher(object).find()) sizes.add(size(objects, object));
        }
        if (sizes.isEmpty() || sizes.contains(null)) throw new IOException("file not in PDF format or corrupted");
    }

    /** Width and height of the first /MediaBox up the page's /Parent chain, or null when none has one. */
    private static int[] size(Map<String, String> objects, String object) {
        while (object != null) {
            Matcher box = MEDIA_BOX.matcher(object);
            if (box.find()) {
                String[] v = box.group(1).trim().split("\\s+");
                return new int[] {(int) Math.abs(Double.parseDouble(v[2]) - Double.parseDouble(v[0])),
                        (int) Math.abs(Double.parseDouble(v[3]) - Double.parseDouble(v[1]))};
            }
            Matcher parent = PARENT.matcher(object);
            object = parent.find() ? objects.get(parent.group(1).replaceAll("\\s+", " ")) : null;
        }
        return null;
    }

    @Implementation
    protected int getPageCount() {
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
    }

    /** The file was read whole and closed when the renderer was made. */
    @Implementation
    protected void close() {
    }

    /** A page of the stand-in renderer: its size from the file, drawn as a blank white page. */
    @Implements(PdfRenderer.Page.class)
    public static class PageShadow {
        private int width;
        private int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            int[] size = ((PdfRendererShadow) Shadow.extract(renderer)).sizes.get(index);
            width = size[0];
            height = size[1];
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}

/*
 * Serializes a list of body parts into a multipart MIME stream and measures its byte length. Each
 * part is written as "--" plus the boundary and CRLF, then its header lines, a blank line, the
 * body and a CRLF; the stream ends with "--boundary--" and CRLF. STRICT mode writes every header
 * field in the default charset, while BROWSER_COMPATIBLE writes only Content-Disposition, plus
 * Content-Type for parts with a filename, in the body's charset. getContentLength reuses writeTo
 * without bodies to count the framing bytes.
 */
package net.jalvovia.multipart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public final class MultipartBody {
   /**
    * Fixed framing bytes, encoded once in the default charset and shared by every instance.
    */
   private static final ByteArrayBuffer headerDelimiter;
   private static final ByteArrayBuffer crlf;
   private static final ByteArrayBuffer boundaryPrefix;
   private final String subtype;
   private final Charset charset;
   private final String boundary;
   /**
    * Parts are written in list order; the constructor starts the list empty.
    */
   final List<BodyPart> parts;
   final MultipartMode mode;

   static {
      headerDelimiter = encode(MimeConstants.DEFAULT_CHARSET, ": ");
      crlf = encode(MimeConstants.DEFAULT_CHARSET, "\r\n");
      boundaryPrefix = encode(MimeConstants.DEFAULT_CHARSET, "--");
   }

   /**
    * Writes one header line as name, ": ", value and CRLF, encoding the name and value in the
    * given charset instead of the default.
    */
   private static void writePart(MultipartField field, Charset charset, OutputStream os) throws IOException {
      writeString(field.name, charset, os);
      writeBuffer(headerDelimiter, os);
      writeString(field.value, charset, os);
      writeBuffer(crlf, os);
   }

   /**
    * The mode comes from the argument, not the field. With writeBody false, only boundaries and
    * headers are emitted, which getContentLength relies on.
    */
   final void writeTo(MultipartMode mode, OutputStream output, boolean writeBody) throws IOException {
      ByteArrayBuffer boundary = encode(charset, this.boundary);

      // The loop's update step writes the CRLF that ends each part, after its body.
      for(Iterator<BodyPart> partIterator = parts.iterator(); partIterator.hasNext(); writeBuffer(crlf, output)) {
         BodyPart b = partIterator.next();
         writeBuffer(boundaryPrefix, output);
         writeBuffer(boundary, output);
         writeBuffer(crlf, output);
         switch (mode) {
             case STRICT:
                 PartHeader header = b.header;

                 MultipartField field;
                 // Each field's CRLF comes from the loop's update step; the CRLF after the switch
                 // then forms the blank line before the body.
                 for(Iterator<MultipartField> fieldIterator = header.iterator(); fieldIterator.hasNext(); writeBuffer(crlf, output)) {
                     field = fieldIterator.next();
                     writeAscii(field.name, output);
                     writeBuffer(headerDelimiter, output);
                     writeAscii(field.value, output);
                 }
                 break;
             case BROWSER_COMPATIBLE:
                 PartHeader partHeader = b.header;
                 MultipartField disposition = partHeader.getField("Content-Disposition");
                 writePart(disposition, charset, output);
                 // Parts whose body has no filename get no Content-Type line in this mode.
                 if (b.body.getFilename() != null) {
                     writePart(b.header.getField("Content-Type"), charset, output);
                 }
                 break;

             // Any other mode writes no header lines, only the blank line that precedes the body.
             default:
                 break;
         }

         writeBuffer(crlf, output);
         if (writeBody) {
            b.body.writeTo(output);
         }
      }

      // The closing delimiter is written even when there are no parts, so an empty body still
      // yields "--boundary--" and CRLF.
      writeBuffer(boundaryPrefix, output);
      writeBuffer(boundary, output);
      writeBuffer(boundaryPrefix, output);
      writeBuffer(crlf, output);
   }

   /**
    * Returns -1 if any body reports a negative length or if measuring throws. Otherwise it sums
    * the body lengths and the framing bytes produced by a body-less writeTo into memory; for
    * example, one part with a 10-byte body and 90 framing bytes gives 100.
    */
   public final long getContentLength() {
      long result = 0L;
       long total = 0L;

       for (BodyPart part : parts) {
         long length = part.body.getContentLength();
         if (length < 0L) {
            return -1L;
         }

         total += length;
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream();

      try {
         writeTo(mode, out, false);
         byte[] extra = out.toByteArray();
          result = total + (long)extra.length;
         return result;
      } catch (IOException e) {
         return -1L;
      }
   }

   public MultipartBody(String subtype, Charset charset, String boundary, MultipartMode mode) {
      // A null boundary throws, and a null charset falls back to the default; subtype and mode are
      // stored as given.
      if (boundary == null) {
         throw new IllegalArgumentException("Multipart boundary may not be null");
      } else {
         this.subtype = subtype;
         this.charset = charset != null ? charset : MimeConstants.DEFAULT_CHARSET;
         this.boundary = boundary;
         this.parts = new ArrayList<>();
          this.mode = mode;
      }
   }

   /**
    * Copies exactly the encoded bytes, from the buffer's backing array starting at its position
    * for its remaining length.
    */
   private static ByteArrayBuffer encode(Charset charset, String string) {
      ByteBuffer encoded = charset.encode(CharBuffer.wrap(string));
      ByteArrayBuffer result = new ByteArrayBuffer(encoded.remaining());
      result.append(encoded.array(), encoded.position(), encoded.remaining());
      return result;
   }

   private static void writeAscii(String s, OutputStream os) throws IOException {
      writeBuffer(encode(MimeConstants.DEFAULT_CHARSET, s), os);
   }

   private static void writeString(String s, Charset charset, OutputStream os) throws IOException {
      writeBuffer(encode(charset, s), os);
   }

   /**
    * Writes only the used length of the buffer, not its whole capacity.
    */
   private static void writeBuffer(ByteArrayBuffer buffer, OutputStream os) throws IOException {
      os.write(buffer.buffer(), 0, buffer.length());
   }
}

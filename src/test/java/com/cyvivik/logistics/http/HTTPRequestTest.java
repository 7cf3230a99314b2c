/*
 * Checks HTTPRequest under Robolectric: how setHttpReq fills the URL-encoded request string and
 * the params object, when a "secret" field appears, how many RSA blocks that secret takes for a
 * given request length, URL coding of null and empty text, and RSAEncrypt.decryptByPublic
 * returning null.
 */
package com.cyvivik.logistics.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HTTPRequestTest {

    /** Base64 (line breaks left out) of one 512-byte RSA block. */
    private static final int BLOCK = 684;

    /** The number of RSA blocks in the secret of a request whose string is key=value, length long. */
    private static int blocks(int length) {
        HTTPRequest request = new HTTPRequest();
        // The key "k", the "=" and length-2 x's make a request string exactly length characters
        // long, and the Last type makes the request add its secret.
        request.setHttpReq("x".repeat(length - 2), "k", HTTPRequest.HTTPRequestTypeLast);
        // Dropping the "secret=" prefix and the line breaks leaves bare Base64, so its length must
        // be a whole multiple of BLOCK.
        String secret = request.getRequestParams().toString().substring("secret=".length()).replace("\n", "");
        assertFalse(secret.contains("error"));
        assertEquals(0, secret.length() % BLOCK);
        return secret.length() / BLOCK;
    }

    @Test
    public void emptyOrNullPairsAreSkippedEvenWhenLast() {
        HTTPRequest request = new HTTPRequest();
        // A null or empty value or key adds nothing, so after these four calls the string stays
        // empty and no secret appears.
        request.setHttpReq(null, "a", HTTPRequest.HTTPRequestTypeLast);
        request.setHttpReq("", "b", HTTPRequest.HTTPRequestTypeLast);
        request.setHttpReq("1", null, HTTPRequest.HTTPRequestTypeLast);
        request.setHttpReq("1", "", HTTPRequest.HTTPRequestTypeLast);
        assertEquals("", request.getRequestString());
        assertFalse(request.getRequestParams().has("secret"));

        request.setHttpReq("a b", "c", HTTPRequest.HTTPRequestTypeNoRSA);
        // Type 0 puts the pair in the request string only, while NoRSA also puts it in the params
        // as plain text.
        request.setHttpReq("中", "d", 0);
        assertEquals("c=a+b&d=%E4%B8%AD", request.getRequestString());
        assertTrue(request.getRequestParams().has("c"));
        assertFalse(request.getRequestParams().has("d"));
        assertFalse(request.getRequestParams().has("secret"));
        request.setHttpReq("2", "e", HTTPRequest.HTTPRequestTypeLast);
        assertTrue(request.getRequestParams().has("secret"));
    }

    @Test
    public void secretHasOneBlockPer500Characters() {
        assertEquals(1, blocks(500));
        assertEquals(2, blocks(501));
        // Blocks are the length divided by 500, rounded up: 4000 gives 8, 4001 gives 9, and 5001
        // gives 11.
        assertEquals(8, blocks(4000));
        assertEquals(9, blocks(4001));
        assertEquals(11, blocks(5001));
    }

    @Test
    public void urlCodingRoundTrips() {
        // A space becomes "+", "&" and "=" are percent-escaped, and 中 becomes its three UTF-8
        // bytes.
        assertEquals("a+b%26c%3D%E4%B8%AD", HTTPRequest.toURLEncoded("a b&c=中"));
        assertEquals("a b&c=中", HTTPRequest.toURLDecoded(HTTPRequest.toURLEncoded("a b&c=中")));
        assertNull(HTTPRequest.toURLEncoded(null));
        assertEquals("", HTTPRequest.toURLEncoded(""));
        assertNull(HTTPRequest.toURLDecoded(null));
        assertEquals("", HTTPRequest.toURLDecoded(""));
    }

    @Test
    public void decryptRefusesWhatIsNotItsCiphertext() {
        assertNull(RSAEncrypt.decryptByPublic("not a ciphertext"));
        // The test expects null both for arbitrary text and for the output of encryptByPublic.
        assertNull(RSAEncrypt.decryptByPublic(RSAEncrypt.encryptByPublic("scene=2")));
    }
}

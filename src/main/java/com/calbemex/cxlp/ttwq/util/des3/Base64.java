/*
 * Encodes bytes as standard Base64 with "=" padding, reading the input three bytes at a time and
 * writing four alphabet characters per group. After every 15 full groups (60 characters) a space
 * is appended, so longer output is not one unbroken Base64 token.
 */
package com.calbemex.cxlp.ttwq.util.des3;

/**
 * Base64 Transcoder.
 */

public class Base64 {
    /**
     * The base alphabet: a lookup table that translates 6-bit positive integer
     * index values into their "Base64 Alphabet" equivalents.
     */
    public final static char alphabet []= {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', '+', '/'};

    /**
     * Encodes the bytes as Base64, separating every 15 groups of four characters with a space.
     */
    public static String encode(byte[] oct)
    {

        int out ;
        int ip = 0 ;
        int iLen = oct.length;
        // This is only the initial buffer capacity; the real length is 4 characters per started
        // 3-byte group plus the spaces.
        int oDataLen = iLen * 3 / 2 ;
        StringBuffer ouDataLen = new StringBuffer(oDataLen);
        // The loop runs while at least three bytes remain. Empty input skips the loop and both
        // tail branches, returning "".
        int ip2 =  iLen - 3 ;
        int i0 = 0 ;
        while( ip  <= ip2)
        {
            int i1 = oct[ip++] & 0xFF;
            int i2 = oct[ip++] & 0xFF;
            int i3 = oct[ip++] & 0xFF;
            // Packs three bytes into 24 bits; each 6-bit slice, from the top, indexes the
            // alphabet.
            out = (i1 << 16) | (i2 << 8) | i3;
            ouDataLen.append(alphabet[(out >> 18) & 0x3f]);
            ouDataLen.append(alphabet[(out >> 12) & 0x3f]);
            ouDataLen.append(alphabet[(out >> 6) & 0x3f]);
            ouDataLen.append(alphabet[out & 0x3f]);
            // add a separating space
            if(i0++ >= 14)
            {
                i0 = 0;
                ouDataLen.append(" ");
            }
        }
        if(ip == iLen - 2)
        {
            // With two bytes left, their 16 bits yield three characters plus a single "=".
            out  = (oct[ip] & 0xFF) << 16 | (oct[ip + 1] & 0xFF) << 8;
            ouDataLen.append(alphabet[(out >> 18) & 0x3F]);
            ouDataLen.append(alphabet[(out >> 12) & 0x3F]);
            ouDataLen.append(alphabet[(out >> 6) & 0x3F]);
            ouDataLen.append("=");
        }
        else if(ip == iLen - 1)
        {
            // With one byte left, e.g. 0xFF: out = 0xFF0000, slices 63 and 48 give "/w", then
            // "==".
            out  = (oct[ip] & 0xFF) << 16;
            ouDataLen.append(alphabet[(out >> 18) & 0x3F]);
            ouDataLen.append(alphabet[(out >> 12) & 0x3F]);
            ouDataLen.append("==");
        }

        return ouDataLen.toString() ;

    }

}

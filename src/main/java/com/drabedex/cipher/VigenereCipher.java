/*
 * Decrypts text with a repeating key over the 26 lower-case letters: each letter is shifted back
 * by the position of its key letter, and any other character passes through unchanged.
 */
package com.drabedex.cipher;

public final class VigenereCipher
{
  public final static char[] ALPHABET =
		  new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };

  private static final int ALPHABET_SIZE = ALPHABET.length;

  private String key;

  public VigenereCipher(String key)
  {
    this.key = key;
  }

  /**
   * A linear search that returns -1 for any char outside 'a'..'z', including upper case, digits
   * and spaces.
   */
  private static int indexOf(char ch)
  {
	for (int j = 0; j < ALPHABET_SIZE; j++)
	{
	  if (ch == ALPHABET[j])
	  {
		return j;
	  }
	}
   return -1;
  }

  public final String decrypt(String encrypted)
  {
    int encryptLength = encrypted.length();
    int keyLength = this.key.length();
    StringBuilder decrypted = new StringBuilder();
    int i = 0;
    for (int offset = 0; offset < encryptLength; offset++)
    {
      // The key index advances on every character, skipped ones included, so spaces and
      // punctuation still use up a key letter; an empty key makes key.charAt(0) throw once a
      // character is read.
      if(i == keyLength)
        i = 0;

      char ch = encrypted.charAt(offset);
      int chIndex = indexOf(ch);
      int keyIndex = indexOf(key.charAt(i));
      if(chIndex == -1 || keyIndex == -1)
      {
        decrypted.append(ch);
        i++;
        continue;
      }

      // Adding ALPHABET_SIZE - keyIndex instead of subtracting keeps the sum non-negative; e.g.
      // 'c' (2) with key 'e' (4) gives (2 + 22) % 26 = 24, which is 'y'.
      decrypted.append(ALPHABET[(chIndex + (ALPHABET_SIZE - keyIndex)) % ALPHABET_SIZE]);
      i++;
    }

    return decrypted.toString();
  }
}

/*
 * Security provider named Crypto, version 1.0; its constructor registers no algorithms.
 */
package security;

import java.security.Provider;

/**
 * DesCipher 注册的安全提供者；DES 算法本身由平台提供
 */
public class CryptoProvider extends Provider {

	public CryptoProvider() {
		super("Crypto", 1.0, "DesCipher provider");
	}
}

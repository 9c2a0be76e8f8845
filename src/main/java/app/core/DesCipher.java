package app.core;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import security.CryptoProvider;

/**
 * DES 加密算法
 * 
 */
public class DesCipher {
	public static String DEFAULT_KEY = "YOUR_DES_KEY"; // 默认的密钥
	// 加密器
	private Cipher encryptCipher = null;
	// 解密器
	private Cipher decryptCipher = null;
	private Key key = null;

	/**
	 * 根据密钥初始化 加密 解密器
	 * 
	 * @param keyStr
	 *            要求为8位字符如果不是程序自动补齐
	 * @throws Exception
	 */
	public DesCipher(String keyStr) throws Exception {
		Security.addProvider(new CryptoProvider());
		// 生成key
		this.key = buildKey(keyStr.getBytes());
		// 实例化加密器
		this.encryptCipher = Cipher.getInstance("DES");
		// 初始化加密器
		this.encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		// 实例化解密器
		this.decryptCipher = Cipher.getInstance("DES");
		// 初始化解密器
		this.decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	public DesCipher() throws Exception {
		this(DEFAULT_KEY);
	}

	/**
	 * 把十六进制字符串转换为字节数组
	 * 
	 * @param input
	 *            十六进制字符串
	 * @return byte[]
	 * @throws Exception
	 */
	public static byte[] hexToBytes(String input) throws Exception {
		byte[] b = input.getBytes();

		byte[] b2 = new byte[b.length / 2];

		for (int n = 0; n < b.length; n += 2) {
			String item = new String(b, n, 2);
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b2;
	}

	/**
	 * 解密 字节流
	 * 
	 * @param arrB
	 *            需要解密的字节数组
	 * @return 解密后的字节数组
	 * @throws Exception
	 */
	public byte[] decrypt(byte[] arrB) throws Exception {
		return this.decryptCipher.doFinal(arrB);
	}

	/**
	 * 解密十六进制字符串
	 * 
	 * @param pwd
	 *            十六进制密文
	 * @return 解密后的字符串
	 */
	public String decryptString(String pwd) throws Exception {
		
		return new String(this.decrypt(hexToBytes(pwd)));
	}

	/**
	 * 生成密钥
	 * 
	 * @param arrBTmp
	 *            构成该字符串的字节数组
	 */
	private Key buildKey(byte[] arrBTmp) throws Exception {
		// 创建一个空的8位字节数组（默认值为0）
		byte[] arrB = new byte[8];

		// 将原始字节数组转换为8位
		for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
			arrB[i] = arrBTmp[i];
		}

		// 生成密钥
		Key key = new SecretKeySpec(arrB, "DES");

		return key;
	}

}

/*
 * Immutable pair of an initialization vector and encrypted content, both kept as strings, with
 * value equality over both fields.
 */
package crypto.model;

import java.util.Objects;

public final class EncryptDataModel {

	public final String iv;

	public final String encryptContent;

	/**
	 *
	 * 加密数据处理
	 * @param iv 偏移
	 *
	 * @param encryptContent 加密内容
	 *
	 */
	public EncryptDataModel(final String iv, final String encryptContent) {
        this.iv = iv;
        this.encryptContent = encryptContent;
    }

	/**
	 * Two models are equal only when both iv and encryptContent match, and null fields compare
	 * equal to null.
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
        if (!(other instanceof EncryptDataModel)) return false;
        EncryptDataModel model = (EncryptDataModel) other;
        if (!Objects.equals(this.iv, model.iv)) return false;
        if (!Objects.equals(this.encryptContent, model.encryptContent)) return false;
		return true;
	}

	/**
	 * Folds the two string hashes with a multiplier of 31; for example, an iv hash of 1 and a
	 * content hash of 2 give 1 * 31 + 2 = 33.
	 */
	@Override
	public int hashCode() {
		Integer result = Integer.valueOf(this.iv.hashCode());
        result = Integer.valueOf(result.intValue() * 31 + this.encryptContent.hashCode());
		return result.intValue();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
        sb.append("EncryptDataModel(iv=");
        sb.append(this.iv);
        sb.append(", encryptContent=");
        sb.append(this.encryptContent);
        sb.append(')');
		return sb.toString();
	}

}

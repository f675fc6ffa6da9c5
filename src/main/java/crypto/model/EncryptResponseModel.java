/*
 * Immutable response envelope holding a status, a message, a trace id and a nested
 * EncryptDataModel payload. Equality, hashing and text output all cover the four fields in the
 * same order, and the payload's own methods are used for its part.
 */
package crypto.model;

import java.util.Objects;

public final class EncryptResponseModel {

	public final String status;

	public final String msg;

	public final String traceId;

	/**
	 * Nested encrypted payload, which may be null; hashCode counts a null payload as 0.
	 */
	public final EncryptDataModel data;

	/**
	 *
	 * 加密数据处理
	 * @param status 状态码
	 *
	 * @param msg msg
	 *
	 * @param traceId traceId
	 *
	 * @param data data
	 *
	 */
	public EncryptResponseModel(final String status, final String msg, final String traceId, final EncryptDataModel data) {
        this.status = status;
        this.msg = msg;
        this.traceId = traceId;
        this.data = data;
    }

	/**
	 * Fields are compared in declaration order, and the first mismatch returns false; data is
	 * compared through EncryptDataModel.equals.
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
        if (!(other instanceof EncryptResponseModel)) return false;
        EncryptResponseModel model = (EncryptResponseModel) other;
        if (!Objects.equals(this.status, model.status)) return false;
        if (!Objects.equals(this.msg, model.msg)) return false;
        if (!Objects.equals(this.traceId, model.traceId)) return false;
        if (!Objects.equals(this.data, model.data)) return false;
		return true;
	}

	/**
	 * Each step multiplies the running value by 31 and adds the next field's hash, so the same
	 * field values in a different order give a different hash.
	 */
	@Override
	public int hashCode() {
		Integer result = Integer.valueOf(this.status.hashCode());
        result = Integer.valueOf(result.intValue() * 31 + this.msg.hashCode());
        result = Integer.valueOf(result.intValue() * 31 + this.traceId.hashCode());
        result = Integer.valueOf(result.intValue() * 31 + (this.data == null ? 0 : this.data.hashCode()));
		return result.intValue();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
        sb.append("EncryptResponseModel(status=");
        sb.append(this.status);
        sb.append(", msg=");
        sb.append(this.msg);
        sb.append(", traceId=");
        sb.append(this.traceId);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(')');
		return sb.toString();
	}

}

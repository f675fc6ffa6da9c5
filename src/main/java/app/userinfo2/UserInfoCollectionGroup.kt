/*
 * Describes one group of user-information collection entries: a type, an optional Int name, and a
 * list of Int pairs, plus a bundle field. Equality and hashing are value-based over all four
 * fields, so two separate groups with equal lists compare equal. Because infoIdList is mutable,
 * changing it after the group goes into a hashed collection changes its hash code.
 */
package app.userinfo2

import android.os.Bundle

class UserInfoCollectionGroup internal constructor(
    /**
     * 获取分组的类型
     *
     * @return 分组的类型
     */
    @JvmField
    val groupType: Int,
    /**
     * 获取分组的名称
     *
     * @return 分组的名称
     */
    @JvmField
    val groupName: Int?,
    /**
     * 获取分组下的用户个人信息采集类型
     *
     * @return 分组下的用户个人信息采集类型
     */
    @JvmField
    val infoIdList: MutableList<Pair<Int, Int>?>
) {


    @JvmField
    val bundle: Bundle? = null

    // 外部不可实例化
    private constructor() : this(0, null, ArrayList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserInfoCollectionGroup) return false

        if (this.groupType != other.groupType) return false
        if (this.groupName != other.groupName) return false
        if (this.infoIdList != other.infoIdList) return false
        if (this.bundle != other.bundle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupType
        result = 31 * result + (groupName?.hashCode() ?: 0)
        // The list hash depends on every pair in order, with null entries included.
        result = 31 * result + (infoIdList.hashCode())
        result = 31 * result + (bundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserInfoCollectionGroupData(" +
                "groupType=" + groupType +
                ", infoIdList=" + infoIdList +
                ", groupName=" + groupName +
                ", bundle=" + bundle +
                ')'
    }
}

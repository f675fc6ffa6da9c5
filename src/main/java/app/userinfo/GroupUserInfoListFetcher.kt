/*
 * Builds the fixed catalogue of user-info groups in display order, without any I/O even though it
 * is a suspend function. Each group gets a numeric id, a title resource and a list of (type code,
 * label resource) pairs. These are the same type codes that RecordUserInfo and TypeDataQuery
 * switch on.
 */
package app.userinfo

import app.userinfo2.UserInfoCollectionGroup
import com.oplus.fenlevia.R

/**
 * 用户信息分组列表拉取
 */
class GroupUserInfoListFetcher {


    suspend fun fetch(): ArrayList<UserInfoCollectionGroup> {

        // Group ids run from 1 to 6, and each type code's hundreds digit matches its group id; for
        // example, 402 sits in group 4.
        val groupList = ArrayList<UserInfoCollectionGroup>()

        //基础信息
        val list = ArrayList<Pair<Int, Int>?>()
        // Pairs are added in the order they are shown; the element type allows null, but no null
        // is ever added here.
        list.add(Pair(101, R.string.phone_number))
        list.add(Pair(102, R.string.user_email))
        groupList.add(UserInfoCollectionGroup(1, R.string.user_base_info, list))
        val list2 = ArrayList<Pair<Int, Int>?>()
        list2.add(Pair(201, R.string.qq_number))
        groupList.add(UserInfoCollectionGroup(2, R.string.user_net_identity, list2))

        //联系人
        val list3 = ArrayList<Pair<Int, Int>?>()
        list3.add(Pair(301, R.string.contact_data_info))
        groupList.add(UserInfoCollectionGroup(3, R.string.contact_info, list3))

        //通信记录
        val list4 = ArrayList<Pair<Int, Int>?>()
        list4.add(Pair(400, R.string.msg_info))
        list4.add(Pair(401, R.string.call_info))
        list4.add(Pair(402, R.string.feedback_info))
        list4.add(Pair(403, R.string.error_log_report))
        groupList.add(UserInfoCollectionGroup(4, R.string.communication_info, list4))

        val list5 = ArrayList<Pair<Int, Int>?>()
        list5.add(Pair(501, R.string.device_ouid))
        list5.add(Pair(502, R.string.device_brand))
        list5.add(Pair(503, R.string.device_type))
        list5.add(Pair(504, R.string.device_os_version))
        groupList.add(UserInfoCollectionGroup(5, R.string.device_info, list5))

        val list6 = ArrayList<Pair<Int, Int>?>()
        list6.add(Pair(601, R.string.bluetooth_connect_info))
        groupList.add(UserInfoCollectionGroup(6, R.string.bluetooth_device_info, list6))
        return groupList
    }


}

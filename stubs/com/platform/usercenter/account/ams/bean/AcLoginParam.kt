// Stand-in for the account SDK's extra login parameters.
package com.platform.usercenter.account.ams.bean

class AcLoginParam

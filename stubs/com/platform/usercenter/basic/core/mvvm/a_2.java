// Stand-in for an internal value type of the account SDK's MVVM layer (see c_2).
package com.platform.usercenter.basic.core.mvvm;

public class a_2 {
}

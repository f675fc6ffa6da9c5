// Stand-in for the vendor UI kit's card-instruction adapter holder. BaseHolder.a stands for the
// kit's own posted action; nothing in the app posts it, so it does nothing here.
package com.coui.appcompat.card;

public class BaseCardInstructionAdapter {
    public static class BaseHolder {
        public static void a(BaseHolder holder) {
        }
    }
}

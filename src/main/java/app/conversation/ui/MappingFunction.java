package app.conversation.ui;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

// Both variants apply the same mapping and return its result as a Long.
public final class MappingFunction implements Function {
    public final int kind;
    public final Function1 mapper;

    public MappingFunction(int kind, Function1 function1) {
        this.kind = kind;
        this.mapper = function1;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return (Long) this.mapper.invoke(obj);
            default:
                return (Long) this.mapper.invoke(obj);
        }
    }
}

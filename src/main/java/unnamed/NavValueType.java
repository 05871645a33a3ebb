package unnamed;

import android.os.Bundle;

/**
 * The int arguments repeat across NonNullType and NullableType, so the number alone does not tell
 * two constants apart.
 */
public abstract class NavValueType {
   public static final NonNullType IntType = new NonNullType(2, false);
   public static final NonNullType LongType = new NonNullType(4, false);
   public static final NullableType IntNullableType = new NullableType(4, true);
   public static final NullableType LongNullableType = new NullableType(5, true);
   public static final NonNullType FloatType = new NonNullType(3, false);
   public static final NullableType FloatNullableType = new NullableType(6, true);
   public static final NullableType BoolNullableType = new NullableType(7, true);
   public static final NonNullType BoolType = new NonNullType(1, false);
   public static final NullableType StringType = new NullableType(2, true);
   public static final NullableType StringNullableType = new NullableType(3, true);
   public static final NonNullType ReferenceType = new NonNullType(0, false);
   public static final NullableType ReferenceNullableType = new NullableType(0, true);
   public static final NullableType ParcelableNullableType = new NullableType(1, true);
   public static final NonNullType SerializableType = new NonNullType(5, true);
   public static final NullableType ArrayNullableType = new NullableType(8, true);
   public static final NullableType EnumNullableType = new NullableType(9, true);
   public final boolean nullable;


    public abstract String getName();

    /**
     * defaultValue is not used here; a subclass that needs a fallback must override this method.
     */
    public Object parseValueOrDefault(String value, Object defaultValue) {
        return this.parseValue(value);
    }

    public abstract Object parseValue(String value);
    public abstract Object get(String key, Bundle bundle);
    public abstract void put(Bundle bundle, String key, Object value);

    /**
     * String.valueOf turns null into the text "null".
     */
    public String serializeValue(Object o) {
        return String.valueOf(o);
    }

    /**
     * Final, so every subclass prints as its getName().
     */
    @Override
    public final String toString() {
        return this.getName();
    }

    public NavValueType(boolean nullable) {
        this.nullable = nullable;
    }

}

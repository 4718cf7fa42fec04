// Stand-in for Arrow's com.fernandocejas.arrow.optional.Optional (Guava-style Optional): of, absent, isPresent, get.
package com.fernandocejas.arrow.optional;

public final class Optional<T> {

    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    public static <T> Optional<T> of(T reference) {
        if (reference == null) {
            throw new NullPointerException("Optional.of(null)");
        }
        return new Optional<>(reference);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public boolean isPresent() {
        return reference != null;
    }

    public T get() {
        if (reference == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return reference;
    }
}

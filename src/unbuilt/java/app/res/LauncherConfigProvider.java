/*
 * Builds a new SpacingItemDecoration on each get() call from three values fetched from the stored
 * providers at that moment, so nothing is cached here. create builds the factory, and newInstance
 * builds the decoration directly from values a caller already has.
 */
package app.res;

public final class LauncherConfigProvider implements Sj.e_2<SpacingItemDecoration> {
    private final Sk.a_2<com.stripe.android.googlepaylauncher.k_2.d_2> configProvider;
    private final Sk.a_2<hl.a_2<String>> labelProvider;
    private final Sk.a_2<hl.a_2<String>> nameProvider;

    public LauncherConfigProvider(Sk.a_2<hl.a_2<String>> nameProvider, Sk.a_2<hl.a_2<String>> labelProvider, Sk.a_2<com.stripe.android.googlepaylauncher.k_2.d_2> configProvider) {
        this.nameProvider = nameProvider;
        this.labelProvider = labelProvider;
        this.configProvider = configProvider;
    }

    public static LauncherConfigProvider create(Sk.a_2<hl.a_2<String>> nameProvider, Sk.a_2<hl.a_2<String>> labelProvider, Sk.a_2<com.stripe.android.googlepaylauncher.k_2.d_2> configProvider) {
        return new LauncherConfigProvider(nameProvider, labelProvider, configProvider);
    }

    public static SpacingItemDecoration newInstance(hl.a_2<String> nameProvider, hl.a_2<String> labelProvider, com.stripe.android.googlepaylauncher.k_2.d_2 configProvider) {
        return new SpacingItemDecoration(nameProvider, labelProvider, configProvider);
    }

    @Override
    public SpacingItemDecoration get() {
        // The values are fetched and passed in name, label, config order, matching the
        // constructor; nameProvider and labelProvider have the same type, so swapping them would
        // still compile.
        return newInstance(this.nameProvider.get(), this.labelProvider.get(), this.configProvider.get());
    }
}

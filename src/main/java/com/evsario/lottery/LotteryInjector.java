package com.evsario.lottery;

/**
 * The result of generatedComponent() is cast to this type before injecting the fragment.
 */
public interface LotteryInjector {
    public void injectLotteryFragment(LotteryFragment fragment);
}

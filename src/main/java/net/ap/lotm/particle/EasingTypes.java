/*
 * Each constant overrides apply to map a float progress to an eased double. The sine pair follows
 * a quarter cosine or sine wave, and the elastic pair follows an exponentially damped sine.
 */
package net.ap.lotm.particle;

/**
 * Easing curves over a progress value from 0 to 1. Each returns 0 at 0 and 1 at 1; the elastic
 * curves overshoot in between.
 */
public enum EasingTypes
{
    IN_SINE
    {
        @Override
        public double apply(float x)
        {
            return 1 - Math.cos((x * Math.PI) / 2);
        }
    },
    OUT_SINE
    {
        @Override
        public double apply(float x)
        {
            return Math.sin((x * Math.PI) / 2);
        }
    },
    IN_ELASTIC
    {
        @Override
        public double apply(float x)
        {
            // At 0 the formula gives about 2^-10 times a sine, not 0, so both ends are returned as
            // given.
            if(x == 0 || x == 1) return x;

            return -Math.pow(2, 10 * x - 10) * Math.sin((x * 10 - 10.75) * ELASTIC_PERIOD);
        }
    },
    OUT_ELASTIC
    {
        @Override
        public double apply(float x)
        {
            if(x == 0 || x == 1) return x;

            // At x = 1 this gives 1 plus 2^-10 times a sine, near 1 but not 1, hence the check
            // above.
            return Math.pow(2, -10 * x) * Math.sin((x * 10 - 0.75) * ELASTIC_PERIOD) + 1;
        }
    };

    /**
     * Because x is multiplied by 10, the sine completes one cycle every 0.3 of progress.
     */
    private static final double ELASTIC_PERIOD = (2 * Math.PI) / 3;

    public abstract double apply(float x);
}

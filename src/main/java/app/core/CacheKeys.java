/*
 * Republishes values from Colors as long key constants under another set of names; the class is
 * abstract and holds only static fields. Most keys copy one Colors field each, but keyXi repeats
 * keyEta, and keyAlphaAlt and keyBetaAlt both resolve to Colors.alpha through keyAlpha. Static
 * fields initialise in declaration order, so each alias must stay below the key it reads.
 */
package app.core;

public abstract class CacheKeys {
   public static final long keyAlpha = Colors.alpha;
   public static final long keyBeta = Colors.beta;
   public static final long keyGamma = Colors.gamma;
   public static final long keyDelta = Colors.delta;
   public static final long keyEpsilon = Colors.epsilon;
   public static final long keyZeta = Colors.zeta;
   public static final long keyEta = Colors.eta;
   public static final long keyTheta = Colors.theta;
   public static final long keyIota = Colors.iota;
   public static final long keyKappa = Colors.kappa;
   public static final long keyLambda = Colors.lambda;
   public static final long keyMu = Colors.mu;
   public static final long keyNu = Colors.nu;
   /**
    * Aliases keyEta rather than reading a Colors field of its own, so it always equals keyEta.
    */
   public static final long keyXi = CacheKeys.keyEta;
   public static final long keyOmicron = Colors.omicron;
   public static final long keyPi = Colors.pi;
   public static final long keyRho = Colors.rho;
   public static final long keySigma = Colors.sigma;
   public static final long keyTau = Colors.tau;
   public static final long keyUpsilon = Colors.upsilon;
   public static final long keyPhi = Colors.phi;
   public static final long keyChi = Colors.chi;
   public static final long keyPsi = Colors.psi;
   public static final long keyOmega = Colors.omega;
   public static final long keyAlphaAlt = CacheKeys.keyAlpha;
   /**
    * Chains through keyAlphaAlt, so this too equals keyAlpha.
    */
   public static final long keyBetaAlt = CacheKeys.keyAlphaAlt;
   public static final long keyGammaAlt = Colors.gammaAlt;
   public static final long keyDeltaAlt = Colors.deltaAlt;
   public static final long keyEpsilonAlt = Colors.epsilonAlt;
   public static final long keyZetaAlt = Colors.zetaAlt;
   public static final long keyEtaAlt = Colors.etaAlt;
   public static final long keyThetaAlt = Colors.thetaAlt;
   public static final long keyIotaAlt = Colors.iotaAlt;
   public static final long keyKappaAlt = Colors.kappaAlt;
   public static final long keyLambdaAlt = Colors.lambdaAlt;
}
